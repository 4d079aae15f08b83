// Rewrites the AARs in DIR whose names start with one of PREFIXES from the old support library to AndroidX,
// in place, with Jetifier's default mapping (what an Android build's Jetifier does).
// Usage (run by aar-classes/pom.xml): java -classpath JETIFIER build/Jetify.java DIR PREFIX...
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import com.android.tools.build.jetifier.processor.TimestampsPolicy;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class Jetify {
    public static void main(String[] args) {
        List<String> prefixes = Arrays.asList(args).subList(1, args.length);
        Set<FileMapping> aars = new HashSet<>();
        for (File f : new File(args[0]).listFiles((d, n) -> n.endsWith(".aar") && prefixes.stream().anyMatch(n::startsWith))) {
            aars.add(new FileMapping(f, f));
        }
        Processor.Companion.createProcessor4(ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null,
                TimestampsPolicy.Companion.getKEEP_PREVIOUS()).transform2(aars, false, false);
    }
}
