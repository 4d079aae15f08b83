// Stands in for: Luban's OnNewCompressListener (top.zibin:Luban, not served).
package top.zibin.luban;

import java.io.File;

public interface OnNewCompressListener {
    void onStart();

    void onSuccess(String source, File compressFile);

    void onError(String source, Throwable e);
}
