/*
 * Application singleton that sets up process-wide services at startup and holds session state
 * shared between screens. onCreate stores the instance, reads the test flag from resources, gets
 * the database helper, installs CrashHandler, records the screen size and initializes the
 * ImageLoader singleton. Activities register through addActivity. exitApp, which CrashHandler
 * calls, finishes those activities, clears the doctor and unread-message data and the login
 * preference, closes the database and ends the process. Other code reads and replaces the current
 * doctor, helper doctor and unread-message bean through the getters and setters.
 */
package com.fenvorio.neurology;

import android.app.Activity;
import android.app.Application;
import android.util.DisplayMetrics;

import com.fenvorio.neurology.db.DatabaseHelper;
import com.fenvorio.neurology.bean.DoctorBean;
import com.fenvorio.neurology.bean.HelperDoctor;
import com.fenvorio.neurology.bean.MyServiceUnReadMsgBean;
import com.fenvorio.neurology.util.PreferenceHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class EconApplication extends Application {
	/**
	 * These static flags are process-wide, and exitApp resets loggedIn to false.
	 */
	public static boolean loggedIn = false;
    public static boolean notifyEnabled = false;
    public static boolean debugMode = false;
	public DoctorBean doctor;
	public HelperDoctor helperDoctor;
	private MyServiceUnReadMsgBean unreadServiceMsg;
	/**
	 * This stays null until onCreate runs, so getInstance returns null if it is called earlier.
	 */
	private static EconApplication instance = null;
	/**
	 * These activities are finished in insertion order by exitApp. Nothing in this class removes
	 * entries.
	 */
	private LinkedList<Activity> activities = new LinkedList<>();
	private DatabaseHelper manager;
	private Map<String, Long> timestamps;
	private boolean testConfig = false;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		// The value comes from a boolean resource, so resource configuration can change it without
		// code changes.
		testConfig = getResources().getBoolean(R.bool.config_is_test);
		timestamps = new HashMap<>();
		manager = DatabaseHelper.getInstance(instance);
		// Installing the handler here covers every thread that has no handler of its own.
		Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
		DisplayMetrics dm = new DisplayMetrics();
		DisplayMetrics metrics = getApplicationContext().getResources()
				.getDisplayMetrics();
		// The size is read once at startup. A later rotation does not update it unless the setters
		// are called.
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		ImageLoaderConfiguration config = ImageLoaderConfiguration
				.createDefault(this);
		// ImageLoader has to be initialized before any code loads images through it.
		ImageLoader
				.getInstance()
				.init(config);
    }

	public static EconApplication getInstance() {
		return instance;
	}

	public boolean isTestConfig() {
		return testConfig;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	/**
	 * The finally block runs the session cleanup and System.exit even if finishing an activity
	 * throws.
	 */
	public void exitApp() {
		try {
			for (Activity activity : activities) {
				if (activity != null)
					activity.finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			MobclickAgent.onKillProcess(instance);
			loggedIn = false;
			getInstance().setDoctor(null);
			getInstance().setHelperDoctor(null);
			getInstance().setUnreadServiceMsg(null);
			PreferenceHelper.getInstance(getApplicationContext()).putBoolean(
					"login", false);
			// The database is closed just before the process exits, so nothing may use manager
			// after this call.
			manager.closeDatabase();
			System.exit(0);
		}
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		System.gc();
	}

	public HelperDoctor getHelperDoctor() {
		return helperDoctor;
	}

	public void setHelperDoctor(HelperDoctor doctor2) {
		helperDoctor = doctor2;
	}

	public DoctorBean getDoctor() {
		if (doctor == null)
			return doctor;
		return doctor;
	}

	public void setDoctor(DoctorBean doctor2) {
		doctor = doctor2;
	}

	public MyServiceUnReadMsgBean getUnreadServiceMsg() {
		return unreadServiceMsg;
	}

	public void setUnreadServiceMsg(MyServiceUnReadMsgBean unreadServiceMsg) {
		this.unreadServiceMsg = unreadServiceMsg;
	}

	/**
	 * This returns the live list rather than a copy, so callers change the same list exitApp
	 * walks.
	 */
	public LinkedList<Activity> getActivities() {
		return activities;
	}

	public static void setDebugMode(boolean debugMode) {
		EconApplication.debugMode = debugMode;
	}

	public DatabaseHelper getManager() {
		return manager;
	}

	public Map<String, Long> getTimestamps() {
		// The map is created lazily in case this getter runs before onCreate has created it.
		if (timestamps == null)
			timestamps = new HashMap<String, Long>();
		return timestamps;
	}

	public int screenWidth;
	int screenHeight;

	public int getScreenWidth() {
		return screenWidth;
	}

	public void setScreenWidth(int screenWidth) {
		this.screenWidth = screenWidth;
	}

	public int getScreenHeight() {
		return screenHeight;
	}

	public void setScreenHeight(int screenHeight) {
		this.screenHeight = screenHeight;
	}

	public static String appChannel;
}
