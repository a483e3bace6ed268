/*
 * Parks a thread on lock until another thread calls notify on it or interrupts it; after either,
 * run returns and the thread ends.
 */
package alarms;

/**
 * AlarmMonitoringService's thread: it waits on lock until the service wakes it.
 */
public final class MonitorThread extends Thread {
    public final Object lock = new Object();

    @Override
    public final void run() {
        synchronized (lock) {
            try {
                lock.wait();
            } catch (InterruptedException e) {
                // Woken by an interrupt: the thread ends like on notify.
            }
        }
    }
}
