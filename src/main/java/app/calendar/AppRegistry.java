/*
 * Bundles several unrelated roles in one class whose four untyped Object fields (primary,
 * secondary, tertiary, extra) take a different type in each role, chosen by the constructor used
 * or by the methods that assign them. Each method casts the fields to the types its role expects,
 * so calling it on an instance set up for another role fails with a ClassCastException. As a
 * fragment store it keeps added fragments in a list and state managers in a map keyed by each
 * fragment's mWho. As an action-mode callback it turns compat action-mode calls into framework
 * ActionMode.Callback calls, caching the wrappers it creates. Other roles sort a dependency graph,
 * build a StartupInitializer from four providers, evaluate statements in a scope, index emoji
 * metadata and, through the synchronized singleton, carry an appointment's category, reminders,
 * record and city between activities.
 */
package app.calendar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.util.Log;
import android.util.SparseArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import androidx.emoji2.text.EmojiMetadata;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManagerViewModel;
import androidx.fragment.app.FragmentStateManager;

import de.privano.muellkalender.MuellInfoTerminAlarmSetupActivity;
import de.privano.muellkalender.MuellInfoTerminOrtAuswahlActivity;
import de.privano.muellkalender.widget.MuellabfuhrtermineAppWidgetProvider;

import actionmode.ActionModeAdapter;
import actionmode.CompatActionMode;
import actionmode.ModeCallback;

import collection.ArrayBackedMap;
import collection.LongSparseMap;
import collection.SimpleMap;

import compatmenu.CompatMenu;
import compatmenu.MenuAdapter;
import compatmenu.MenuItemAdapter;

import emojientry.MetadataEntry;

import emojitable.MetadataTable;

import inject.InstanceProvider;

import interp.EvalScope;

import menuitem.CompatMenuItem;

import persistence.EventStorage;

import push.FcmManager;

import scheduling.StartupInitializer;
import scheduling.UploadScheduler;

import sync.SyncGuard;

import util.pool.BoundedPool;

import core.Checks;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Executor;

public final class AppRegistry implements InstanceProvider, WebCallback, ModeCallback {
  /**
   * Lazily created by getInstance; it holds the appointment state shared between the alarm-setup
   * and town-picker screens.
   */
  public static AppRegistry instance;

  public Object secondary;
  public Object tertiary;
  public Object extra;

  public Object primary;

  /**
   * Kind 5 leaves every field null, kind 7 sets up the fragment-store collections, and the default
   * case sets up the dependency-graph collections (SimpleMap in secondary) used by
   * visitDependencies.
   */
  public AppRegistry(int kind) {
    switch (kind) {
      case 5:
        return;
      case 7:
        primary = new ArrayList<>();
        secondary = new HashMap<>();
        tertiary = new HashMap<>();
        return;
      case 8:
        {
          // The root scope goes to tertiary, where evaluateStatements later reads it, and a child
          // of that scope goes to secondary.
          com.google.android.gms.internal.measurement.f1_2 evaluator =
              new com.google.android.gms.internal.measurement.f1_2(11);
          primary = evaluator;
          EvalScope scope = new EvalScope(null, evaluator);
          tertiary = scope;
          secondary = scope.createChild();
          com.google.android.gms.internal.measurement.C1_2 modules =
              new com.google.android.gms.internal.measurement.C1_2(4);
          extra = modules;
          scope.define("require", new com.google.android.gms.internal.measurement.N3(modules));
          com.google.android.gms.internal.measurement.c0_2 platform =
              com.google.android.gms.internal.measurement.c0_2.a;
          ((HashMap) modules.j).put("internal.platform", platform);
          scope.define("runtime.counter", new com.google.android.gms.internal.measurement.h_2(0.0));
          return;
        }
      case 10:
        primary = new ArrayBackedMap(0);
        secondary = new SparseArray<>();
        tertiary = new LongSparseMap();
        extra = new ArrayBackedMap(0);
        return;
      default:
        primary = new BoundedPool(10);
        secondary = new SimpleMap();
        tertiary = new ArrayList<>();
        extra = new HashSet<>();
        return;
    }
  }

  /**
   * Synchronized so concurrent first calls create only one instance; its fields start null, so
   * isStateMissing returns true until restoreState stores a record.
   */
  public static synchronized AppRegistry getInstance() {
    if (instance == null) {
      AppRegistry registry = new AppRegistry();
      registry.primary = null;
      registry.secondary = null;
      registry.tertiary = null;
      registry.extra = null;
      instance = registry;
    }
    return instance;
  }

  @Override
  public void onError(int code, String message) {
    // The error code is ignored; only the message reaches the refresh task.
    RefreshTask registry = (RefreshTask) tertiary;
    registry.onStepFailed(message);
  }

  @Override
  public boolean onActionItemClicked2(CompatActionMode actionMode, MenuItem menuItem) {
    ActionModeAdapter helper = getActionModeHelper(actionMode);
    // The menu item gets a new adapter on every click, while the action mode goes through the
    // cached helper.
    MenuItemAdapter menu = new MenuItemAdapter((Context) secondary, (CompatMenuItem) menuItem);
    return ((ActionMode.Callback) primary).onActionItemClicked(helper, menu);
  }

  public void addFragment(Fragment fragment) {
    // The duplicate check runs outside the lock; only the list mutation is synchronized, matching
    // the snapshot taken in copyAddedFragments.
    if (((ArrayList) primary).contains(fragment)) {
      throw new IllegalStateException("Fragment already added: " + fragment);
    }
    synchronized ((ArrayList) primary) {
      ((ArrayList) primary).add(fragment);
    }
    fragment.mAdded = true;
  }

  @Override
  public boolean onCreateActionMode2(CompatActionMode actionMode, CompatMenu menu) {
    ActionModeAdapter helper = getActionModeHelper(actionMode);
    @SuppressWarnings("unchecked")
    SimpleMap menus = (SimpleMap) extra;
    // Wrappers are cached by the compat menu, so create and prepare hand the callback the same
    // Menu object for one menu.
    Menu menu2 = (Menu) menus.getOrDefault(menu, null);
    if (menu2 == null) {
      menu2 = new MenuAdapter((Context) secondary, menu);
      menus.put(menu, menu2);
    }
    return ((ActionMode.Callback) primary).onCreateActionMode(helper, menu2);
  }

  @Override
  public void onSuccess(Object item) {
    CollectionEvent event = (CollectionEvent) item;
    // Wraps the single event in a list so single and list results share the onListLoaded path.
    ArrayList<CollectionEvent> list = new ArrayList<>();
    list.add(event);
    onListLoaded(list);
  }

  public List copyAddedFragments() {
    if (((ArrayList) primary).isEmpty()) {
      // The empty case returns the shared immutable empty list, so callers must not add to the
      // result.
      return Collections.emptyList();
    }
    synchronized ((ArrayList) primary) {
      // Returns a copy taken under the lock, so later addFragment calls do not change what the
      // caller holds.
      return new ArrayList<>((ArrayList) primary);
    }
  }

  public synchronized EventInfo getState() {
    return (EventInfo) extra;
  }

  public void refreshWidgets(Context context) {
    // With no stored record, a new one is built from the category in primary, using record id -1
    // and no dates.
    if (((PickupRecord) tertiary) == null) {
      Category appointment = (Category) primary;
      PickupRecord refreshTask = new PickupRecord();
      refreshTask.recordId = -1L;
      refreshTask.category = appointment;
      refreshTask.dates = null;
      refreshTask.alarms = null;
      refreshTask.done = true;
      refreshTask.startDate = null;
      refreshTask.archived = false;
      tertiary = refreshTask;
    }
    ((PickupRecord) tertiary).alarms = (List) secondary;
    ((PickupRecord) tertiary).done = true;
    ((PickupRecord) tertiary).startDate = null;
    // Alarms, widgets and the push manager are updated only when the save reports success; on
    // failure nothing else happens.
    if (AppointmentRepository.getInstance().saveAppointment(
        ((PickupRecord) tertiary), context)) {
      AlarmScheduler.getInstance().scheduleAlarms(context);
      MuellabfuhrtermineAppWidgetProvider.notifyWidgetDataChanged(context);
      FcmManager.getInstance()
          .onCalendarChanged(context, new AlarmRegistry(this, 3, context));
    }
  }

  @Override
  public void onDestroyActionMode2(CompatActionMode actionMode) {
    ActionModeAdapter helper = getActionModeHelper(actionMode);
    ((ActionMode.Callback) primary).onDestroyActionMode(helper);
  }

  public void visitDependencies(
          Object value, ArrayList<Object> result, HashSet<Object> visited) {
    // Nodes already in result are finished and skipped, so a node shared by two dependents is
    // emitted once.
    if (result.contains(value)) {
      return;
    }
    // visited holds only the nodes on the current path, so meeting one again means a cycle.
    if (visited.contains(value)) {
      throw new RuntimeException("This graph contains cyclic dependencies");
    }
    visited.add(value);
    ArrayList<Object> predecessors =
        (ArrayList<Object>) ((SimpleMap) secondary).getOrDefault(value, null);
    if (predecessors != null) {
      int size = predecessors.size();
      for (int i = 0; i < size; i++) {
        Object value2 = predecessors.get(i);
        visitDependencies(value2, result, visited);
      }
    }
    // Predecessors are emitted before the node. Example: a depends on b and b on c; visiting a
    // emits c, then b, then a, giving [c, b, a].
    visited.remove(value);
    result.add(value);
  }

  @Override
  public Object get() {
    // Each call asks all four providers again, in field order, and returns a new
    // StartupInitializer.
    Executor executorProvider = (Executor) ((InstanceProvider) primary).get();
    EventStorage valueParamProvider =
        (EventStorage) ((InstanceProvider) secondary).get();
    UploadScheduler stringValueParamProvider =
        (UploadScheduler) ((InstanceProvider) tertiary).get();
    SyncGuard eventStoreProvider = (SyncGuard) ((InstanceProvider) extra).get();
    return new StartupInitializer(
            executorProvider, valueParamProvider, stringValueParamProvider, eventStoreProvider);
  }

  public Fragment findFragment(String name) {
    FragmentStateManager active = ((HashMap<String, FragmentStateManager>) secondary).get(name);
    // Returns null both for an unknown name and for a slot cleared by removeActiveFragment.
    if (active != null) {
      return active.mFragment;
    }
    return null;
  }

  @Override
  public void onFinish() {
    ((ScheduleFetchTask) extra).request.done = false;
    ((RefreshTask) tertiary).advance();
  }

  /**
   * Shares the menu cache with onCreateActionMode2; the cast to CompatMenu happens only when no
   * wrapper is cached yet.
   */
  @Override
  public boolean onPrepareActionMode2(CompatActionMode actionMode, Menu menu) {
    ActionModeAdapter helper = getActionModeHelper(actionMode);
    @SuppressWarnings("unchecked")
    SimpleMap menus = (SimpleMap) extra;
    Menu menu2 = (Menu) menus.getOrDefault(menu, null);
    if (menu2 == null) {
      menu2 = new MenuAdapter((Context) secondary, (CompatMenu) menu);
      menus.put(menu, menu2);
    }
    return ((ActionMode.Callback) primary).onPrepareActionMode(helper, menu2);
  }

  public Fragment findFragmentRecursive(String name) {
    for (FragmentStateManager active : ((HashMap<String, FragmentStateManager>) secondary).values()) {
      if (active != null) {
        Fragment fragment = active.mFragment;
        // When this fragment does not match, the search descends into its child manager's store,
        // depth-first, and returns the first match found.
        if (!name.equals(fragment.mWho)) {
          fragment = ((AppRegistry) fragment.mChildFragmentManager.mFragmentStore).findFragmentRecursive(name);
        }
        if (fragment != null) {
          return fragment;
        }
      }
    }
    return null;
  }

  public ActionModeAdapter getActionModeHelper(CompatActionMode actionMode) {
    ArrayList<ActionModeAdapter> arrayList = (ArrayList<ActionModeAdapter>) tertiary;
    int size = arrayList.size();
    for (int i = 0; i < size; i++) {
      ActionModeAdapter helper = arrayList.get(i);
      // Helpers match by identity of the wrapped mode, so every callback for one compat mode
      // reaches the same adapter; an unknown mode gets a new adapter appended to the list.
      if (helper != null && helper.wrappedMode == actionMode) {
        return helper;
      }
    }
    ActionModeAdapter helper =
        new ActionModeAdapter((Context) secondary, actionMode);
    arrayList.add(helper);
    return helper;
  }

  public ArrayList getActiveFragments() {
    ArrayList<FragmentStateManager> arrayList = new ArrayList<>();
    for (FragmentStateManager active : ((HashMap<String, FragmentStateManager>) secondary).values()) {
      // Slots cleared by removeActiveFragment hold null and are left out here.
      if (active != null) {
        arrayList.add(active);
      }
    }
    return arrayList;
  }

  public ArrayList getFragmentsOrNull() {
    ArrayList<Fragment> arrayList = new ArrayList<>();
    for (FragmentStateManager active : ((HashMap<String, FragmentStateManager>) secondary).values()) {
      // Unlike getActiveFragments, a cleared slot still adds a null entry, so the list has one
      // element per map key.
      Fragment fragment = active != null ? active.mFragment : null;
      arrayList.add(fragment);
    }
    return arrayList;
  }

  @Override
  public void onListLoaded(ArrayList result) {
    ScheduleFetchTask task = (ScheduleFetchTask) extra;
    WasteCalendar registry = task.request;
    registry.done = false;
    registry.dates = result;
    // The start date comes from primary and the save needs a Context in secondary; with no context
    // the result is not saved, but the step is still reported done.
    registry.startDate = (Date) primary;
    if (((Context) secondary) != null) {
      CalendarManager.getInstance().saveEntry(task.request, (Context) secondary);
    }
    ((RefreshTask) tertiary).onStepDone(true);
  }

  public synchronized boolean isStateMissing() {
    return (PickupRecord) tertiary == null;
  }

  public void addActiveFragment(FragmentStateManager active) {
    Fragment fragment = active.mFragment;
    String who = fragment.mWho;
    // The first state manager registered for a who wins; a later one is ignored, while a slot
    // cleared to null counts as free.
    if (((HashMap<String, FragmentStateManager>) secondary).get(who)
        != null) {
      return;
    }
    ((HashMap<String, FragmentStateManager>) secondary).put(fragment.mWho, active);
    // Log level 2 is Log.VERBOSE, so the message appears only when verbose logging is enabled for
    // the tag.
    if (Log.isLoggable("FragmentManager", 2)) {
      Log.v("FragmentManager", "Added fragment to active set " + fragment);
    }
  }

  public void removeActiveFragment(FragmentStateManager active) {
    Fragment fragment = active.mFragment;
    if (fragment.mRetainInstance) {
      ((FragmentManagerViewModel) extra)
          .removeRetainedFragment(fragment);
    }
    // Stores null instead of removing the key, so the who stays in the map; nothing is logged if
    // the slot was already empty.
    if (((HashMap<String, FragmentStateManager>) secondary).put(fragment.mWho, null) == null) {
      return;
    }
    if (Log.isLoggable("FragmentManager", 2)) {
      Log.v("FragmentManager", "Removed fragment from active set " + fragment);
    }
  }

  public synchronized void openAlarmSetup(Activity activity, Category checkable) {
    // Starts a fresh setup: category set, reminders and record cleared, while the city in extra is
    // kept.
    primary = checkable;
    secondary = null;
    tertiary = null;
    Intent intent = new Intent(activity, MuellInfoTerminAlarmSetupActivity.class);
    activity.startActivity(intent);
    activity.overridePendingTransition(
            2130772012, 2130772013);
  }

  public synchronized void restoreState(
          PickupRecord record, EventInfo city, Context context) {
    // Without a record, control goes to the town picker instead.
    if (record == null) {
      openTownPicker(city, context);
      return;
    }
    primary = record.category;
    List arrayList = record.alarms;
    if (arrayList != null) {
      List<Reminder> list = new ArrayList<>();
      secondary = list;
      // Builds a new list of new Reminder objects, dropping nulls, so the record's own list stays
      // unchanged until refreshWidgets assigns this one to it.
      for (int i = 0; i < arrayList.size(); i++) {
        Reminder e =
            (Reminder) arrayList.get(i);
        if (e != null) {
          list.add(new Reminder(e));
        }
      }
    } else {
      secondary = null;
    }
    tertiary = record;
    extra = city;
    Intent intent =
            new Intent(context, MuellInfoTerminAlarmSetupActivity.class);
    context.startActivity(intent);
  }

  public synchronized void openTownPicker(EventInfo city, Context context) {
    // Clears all appointment state except the city, so isStateMissing returns true afterwards.
    primary = null;
    secondary = null;
    tertiary = null;
    extra = city;
    Intent intent =
            new Intent(context, MuellInfoTerminOrtAuswahlActivity.class);
    context.startActivity(intent);
  }

  public com.google.android.gms.internal.measurement.o evaluateStatements(
          EvalScope scope,
          com.google.android.gms.internal.measurement.X0_2... statements) {
    com.google.android.gms.internal.measurement.o value =
        com.google.android.gms.internal.measurement.o.a;
    // Returns the value of the last statement only; with no statements it returns o.a.
    for (com.google.android.gms.internal.measurement.X0_2 statement : statements) {
      value = com.google.android.gms.internal.measurement.g1_2.d(statement);
      com.google.android.gms.internal.measurement.g1_2
          .q((EvalScope) tertiary);
      if ((value instanceof com.google.android.gms.internal.measurement.p_2)
          || (value instanceof com.google.android.gms.internal.measurement.n_2)) {
        com.google.android.gms.internal.measurement.f1_2 evaluator =
            (com.google.android.gms.internal.measurement.f1_2) primary;
        value = evaluator.t(scope, value);
      }
    }
    return value;
  }

  // Builds the emoji lookup index from the metadata table.
  public AppRegistry(Typeface typeface, MetadataTable table) {
    extra = typeface;
    primary = table;
    tertiary =
        new androidx.emoji2.text.u_2(1024);
    // A field offset of 0 means the field is absent and the count is 0; otherwise the int at the
    // field is a relative offset to another int that holds the element count.
    int emojiListOffset = table.fieldOffset(6);
    int emojiMetaElements;
    if (emojiListOffset != 0) {
      int emojiListOffset1 = emojiListOffset + table.position;
      int emojiListOffset2 = ((ByteBuffer) table.buffer).getInt(emojiListOffset1);
      emojiMetaElements = ((ByteBuffer) table.buffer).getInt(
          emojiListOffset1 + emojiListOffset2);
    } else {
      emojiMetaElements = 0;
    }
    // Two chars per entry, the most a single codepoint needs in UTF-16.
    secondary = new char[emojiMetaElements * 2];
    // Reads the same field as above, so metadataLength equals emojiMetaElements.
    int metadataListOffset = table.fieldOffset(6);
    int metadataLength;
    if (metadataListOffset != 0) {
      int metadataListOffset1 = metadataListOffset + table.position;
      int metadataListOffset2 = ((ByteBuffer) table.buffer).getInt(metadataListOffset1);
      metadataLength = ((ByteBuffer) table.buffer).getInt(
          metadataListOffset1 + metadataListOffset2);
    } else {
      metadataLength = 0;
    }
    for (int i = 0; i < metadataLength; i++) {
      EmojiMetadata emoji =
          new EmojiMetadata(this, i);
      MetadataEntry table2 = emoji.getMetadataItem();
      int n = table2.fieldOffset(4);
      // An absent codepoint field gives 0.
      int n10 = (n != 0) ? ((ByteBuffer) table2.buffer).getInt(n + table2.position) : 0;
      // Writes the codepoint at index i*2; a codepoint in the Basic Multilingual Plane fills one
      // char and leaves the second as the default zero char.
      Character.toChars(n10, (char[]) secondary, i * 2);
      // Entries without codepoints are rejected with an exception before charCount - 1 could
      // become -1.
      Checks.checkArgument("invalid metadata codepoint length", (emoji.getCodepointsLength() > 0));
      final int charCount = emoji.getCodepointsLength();
      ((androidx.emoji2.text.u_2) tertiary).a(emoji, 0, charCount - 1);
    }
  }

  /**
   * Leaves every field null; getInstance uses it.
   */
  public AppRegistry() {
  }
}
