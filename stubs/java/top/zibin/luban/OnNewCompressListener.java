// Stands in for: Luban's OnNewCompressListener (top.zibin:Luban, not served), under the renamed form the app
// calls (a = onSuccess, b = onError).
package top.zibin.luban;

import java.io.File;

public interface i_2 {
    void onStart();

    void a(String source, File compressFile);

    void b(String source, Throwable e);
}
