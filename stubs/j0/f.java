// Stand-in for androidx.profileinstaller.ProfileInstaller.DiagnosticsCallback (minified: c = onResultReceived,
// g = onDiagnosticReceived for a compressed profile).
package j0;

import java.io.Serializable;

public interface f {
    void c(int code, Serializable data);

    void g();
}
