// Stand-in for com.google.android.gms.dynamite.zzc: the "GmsDynamite" holder thread, which only waits.
package app.calendar.export;

public final class f extends Thread {
    public f(ThreadGroup group, String name) {
        super(group, name);
    }

    @Override
    public void run() {
        synchronized (this) {
            while (true) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }
}
