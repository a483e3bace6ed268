// Stand-in for androidx.loader.app.LoaderManagerImpl.LoaderViewModel (minified h0.a_2): c = the loaders.
package h0;

import androidx.lifecycle.K_2;
import collection.SparseArrayCompat;

public final class a_2 extends K_2 {
    public final SparseArrayCompat c = new SparseArrayCompat();
}
