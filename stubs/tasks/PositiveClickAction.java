// Stand-in for com.google.android.gms.tasks.Task under the name the cloud-messaging job uses (see
// tasks.PendingTask).
package tasks;

public final class PositiveClickAction extends PendingTask {
}
