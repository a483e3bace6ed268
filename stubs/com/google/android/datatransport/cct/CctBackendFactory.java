// Stand-in for com.google.android.datatransport.cct.CctBackendFactory (no backend is created here).
package com.google.android.datatransport.cct;

public class CctBackendFactory {
}
