/*
 * Reads and writes app settings in one private SharedPreferences file, with a static helper per
 * type or setting. When the context or the preferences are null, getters return a fixed value or
 * the given default. Setters write with commit, which blocks until the write ends, and a failed
 * commit is only logged. Most helpers are synchronized on the class, but the Date getters and
 * setters are not, so they are not serialized against the rest.
 */
package app.calendar;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.util.Log;

import java.util.Date;
import java.util.Set;

public abstract class Prefs {

	/**
	 * A null context yields false even when defValue is true; defValue only covers a missing key.
	 */
	public synchronized static boolean getBoolean(Context context, String key, boolean defValue) {
		boolean result = false;
		if (!(context == null)) {
			SharedPreferences prefs = context.getSharedPreferences("MuellkalenderSettings", Context.MODE_PRIVATE);
			if (!(prefs == null)) {
				result = prefs.getBoolean(key, defValue);
			}
		}
		return(result);
	}

	/**
	 * Empty string when no token is stored or the context is null.
	 */
	public static String getFcmToken(Context context) {
		return (getString(context, "FCMToken", ""));
	}

	/**
	 * Returns -1 both for a missing key and for a null context, so a stored -1 cannot be told
	 * apart from either.
	 */
	public synchronized static int getInt(final Context context, final String key) {
		int result = -1;
		if (!(context == null)) {
			SharedPreferences prefs = context.getSharedPreferences("MuellkalenderSettings", Context.MODE_PRIVATE);
			if (!(prefs == null)) {
				result = prefs.getInt(key, -1);
			}
		}
		return(result);
	}

	/**
	 * Unlike the other Date getters, a missing value gives Date(0), the epoch, rather than null;
	 * null comes only from a null context.
	 */
	public static Date getLastNotificationTime(Context context) {
		Date result = null;
		if (!(context == null)) {
			SharedPreferences prefs = context.getSharedPreferences("MuellkalenderSettings", Context.MODE_PRIVATE);
			if (!(prefs == null)) {
				result = new Date(prefs.getLong("lastNotificationTime", 0L));
			}
		}
		return(result);
	}

	/**
	 * A stored value of zero or less counts as unset and gives null.
	 */
	public static Date getLastFcmTokenRefreshTime(Context context) {
		if (!(context == null)) {
			SharedPreferences prefs = context.getSharedPreferences("MuellkalenderSettings", Context.MODE_PRIVATE);
			if (!(prefs == null)) {
				long result = prefs.getLong("LastTimeFCMTokenRefreshed", 0L);
				if (!(result <= 0L)) {
					return (new Date(result));
				}
			}
		}
		return (null);
	}

	/**
	 * The key appends the topic: topic "news" reads "lastTimeSubscribedToTopic_news". Values of
	 * zero or less give null.
	 */
	public static Date getTopicSubscribeTime(Context context, String topic) {
		Date result = null;
		if (!(context == null)) {
			SharedPreferences prefs = context.getSharedPreferences("MuellkalenderSettings", Context.MODE_PRIVATE);
			if (!(prefs == null)) {
				long epochTime = prefs.getLong("lastTimeSubscribedToTopic_" + topic, 0L);
				if (epochTime > 0L) {
					result = new Date(epochTime);
				}
			}
		}
		return(result);
	}

	public static Date getScheduledRefreshTime(Context context) {
		if (!(context == null)) {
			SharedPreferences prefs = context.getSharedPreferences("MuellkalenderSettings", Context.MODE_PRIVATE);
			if (!(prefs == null)) {
				long result = prefs.getLong("scheduledRefreshTime", 0L);
				if (!(result <= 0L)) {
					return (new Date(result));
				}
			}
		}
		return (null);
	}

	/**
	 * defValue is returned for a missing key and also for a null context.
	 */
	public synchronized static String getString(Context context, String key, String defValue) {
		String result = defValue;
		if (!(context == null)) {
			SharedPreferences prefs = context.getSharedPreferences("MuellkalenderSettings", Context.MODE_PRIVATE);
			if (!(prefs == null)) {
				result = prefs.getString(key, defValue);
			}
		}
		return(result);
	}

	/**
	 * Liefert die gespeicherte Zeitdifferenz ("TimeDifference"),
	 * oder 0, wenn keine gespeichert ist.
	 */
	public synchronized static long getTimeDifference(Context context) {
		// A null context also gives 0.
		long result = 0;
		if (!(context == null)) {
			SharedPreferences prefs = context.getSharedPreferences("MuellkalenderSettings", Context.MODE_PRIVATE);
			if (!(prefs == null)) {
				result = prefs.getLong("TimeDifference", 0L);
			}
		}
		return(result);
	}

	/**
	 * Null when nothing is stored; SharedPreferences forbids modifying the set returned by
	 * getStringSet.
	 */
	public synchronized static Set<String> getInformedExpiredCalendars(Context context) {
		Set<String> result = null;
		if (!(context == null)) {
			SharedPreferences prefs = context.getSharedPreferences("MuellkalenderSettings", Context.MODE_PRIVATE);
			if (!(prefs == null)) {
				result = prefs.getStringSet("informiertUeberAbgelaufeneKalender", null);
			}
		}
		return(result);
	}

	public synchronized static Set<String> getInformedExpiringCalendars(Context context) {
		Set<String> result = null;
		if (!(context == null)) {
			SharedPreferences prefs = context.getSharedPreferences("MuellkalenderSettings", Context.MODE_PRIVATE);
			if (!(prefs == null)) {
				result = prefs.getStringSet("informiertUeberAblaufendeKalender", null);
			}
		}
		return(result);
	}

	public synchronized static void putBoolean(Context context, String key, boolean value) {
		if (!(context == null)) {
			SharedPreferences prefs = context.getSharedPreferences("MuellkalenderSettings", Context.MODE_PRIVATE);
			if (!(prefs == null)) {
				Editor editor = prefs.edit();
				if (!(editor == null)) {
					editor.putBoolean(key, value);
					if (!editor.commit()) {
						Log.e("Settings", "putBoolean - editor commit failed");
					}
				}
			}
		}
	}

	/**
	 * The value comes first in this signature, unlike putBoolean and putString.
	 */
	public synchronized static void putInt(int value, Context context, String key) {
		if (!(context == null)) {
			SharedPreferences prefs = context.getSharedPreferences("MuellkalenderSettings", Context.MODE_PRIVATE);
			if (!(prefs == null)) {
				Editor editor = prefs.edit();
				if (!(editor == null)) {
					editor.putInt(key, value);
					if (!editor.commit()) {
						Log.e("Settings", "putInt - editor commit failed");
					}
				}
			}
		}
	}

	public synchronized static void putString(Context context, String key, String value) {
		if (!(context == null)) {
			SharedPreferences prefs = context.getSharedPreferences("MuellkalenderSettings", Context.MODE_PRIVATE);
			if (!(prefs == null)) {
				Editor editor = prefs.edit();
				if (!(editor == null)) {
					editor.putString(key, value);
					if (!editor.commit()) {
						Log.e("Settings", "putString - editor commit failed");
					}
				}
			}
		}
	}

	/**
	 * The context is used without a null check here, so a null context throws
	 * NullPointerException, unlike in the other writers.
	 */
	public synchronized static void putStringSet(String key, Set<String> value, Context context) {
		SharedPreferences prefs = context.getSharedPreferences("MuellkalenderSettings", Context.MODE_PRIVATE);
		if (!(prefs == null)) {
			Editor editor = prefs.edit();
			if (!(editor == null)) {
				editor.putStringSet(key, value);
				if (!editor.commit()) {
					Log.e("Settings", "putStringSet - editor commit failed");
				}
			}
		}
	}

	/**
	 * epochTime must not be null, since getTime() is called on it.
	 */
	public static void setLastNotificationTime(Date epochTime, Context context) {
		if (context != null) {
			SharedPreferences prefs = context.getSharedPreferences("MuellkalenderSettings", Context.MODE_PRIVATE);
			if (prefs != null) {
				Editor editor = prefs.edit();
				if (editor != null) {
					editor.putLong("lastNotificationTime", epochTime.getTime());
					if (!editor.commit()) {
						Log.e("Settings", "NotificationTime - editor commit failed");
					}
				}
			}
		}
	}

	public static void setLastFcmTokenRefreshTime(Date epochTime, Context context) {
		if (context != null) {
			SharedPreferences prefs = context.getSharedPreferences("MuellkalenderSettings", Context.MODE_PRIVATE);
			if (prefs != null) {
				Editor editor = prefs.edit();
				if (editor != null) {
					editor.putLong("LastTimeFCMTokenRefreshed", epochTime.getTime());
					if (!editor.commit()) {
						Log.e("Settings", "LastTimeFCMTokenRefreshed - editor commit failed");
					}
				}
			}
		}
		// Runs whether or not the context was null and whether or not the commit succeeded.
		AlarmDiagnostics.saveDates(context, "fcmTokenRefreshedTimes");
	}

	public static void setTopicSubscribeTime(Date epochTime, String topic, Context context) {
		if (context != null) {
			SharedPreferences prefs = context.getSharedPreferences("MuellkalenderSettings", Context.MODE_PRIVATE);
			if (prefs != null) {
				Editor editor = prefs.edit();
				if (editor != null) {
					// concat throws NullPointerException for a null topic, so callers must pass a
					// topic.
					editor.putLong("lastTimeSubscribedToTopic_".concat(topic), epochTime.getTime());
					if (!editor.commit()) {
						Log.e("Settings", "LastTimeSubscribedToTopic - editor commit failed");
					}
				}
			}
		}
	}

	public synchronized static void setTimeDifference(long difference, Context context) {
		if (!(context == null)) {
			SharedPreferences prefs = context.getSharedPreferences("MuellkalenderSettings", Context.MODE_PRIVATE);
			if (!(prefs == null)) {
				Editor editor = prefs.edit();
				if (!(editor == null)) {
					// Stores the raw long with no range check; getTimeDifference reads it back
					// with 0 as the default.
					editor.putLong("TimeDifference", difference);
					if (!editor.commit()) {
						Log.e("Settings", "putLong - editor commit failed");
					}
				}
			}
		}
	}

}
