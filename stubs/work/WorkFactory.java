// Stand-in for com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader_Factory.
package work;

public final class WorkFactory implements N2.a_2 {
    public final Object[] parts;

    public WorkFactory(Object... parts) {
        this.parts = parts;
    }

    @Override
    public Object get() {
        // Returns the factory itself here, while Uploader_Factory.get builds a new Uploader.
        return this;
    }
}
