/*
 * Holds at most one PollingTimeoutTask inside a singleton that is made on first use. Starting a
 * task suspends the previous one first. It then wires the new task's listener to post events on
 * the default EventBus, tagged with the caller's tag. Subscribers compare getTaskTag with their
 * own tag to filter. PollingTimeoutEvent extends PollingExecuteEvent, so with the bus's event
 * inheritance a subscriber to execute events also receives timeouts.
 */
package org.zaltador.gamefriendsdk.app.utils;

import de.greenrobot.event.EventBus;

import org.zaltador.core.utils.PollingTimeoutTask;

/**
 * One polling task for the whole SDK (a new one replaces the last); its ticks and its timeout are
 * posted on the event bus with the task's tag, so only the page that started it reacts.
 */
public class GlobalPollingTimeoutTool {

	private static GlobalPollingTimeoutTool instance;
	private PollingTimeoutTask task;

	/**
	 * Synchronized so that two threads cannot each create an instance.
	 */
	public static synchronized GlobalPollingTimeoutTool getDefault() {
		if (instance == null) {
			instance = new GlobalPollingTimeoutTool();
		}
		return instance;
	}

	public void startPollingTask(int period, int delay, int max, final String tag) {
		// The old task is suspended before the field is overwritten, so the two tasks never poll
		// at the same time.
		suspendGlobalPolling();
		task = new PollingTimeoutTask(period, delay, max, new PollingTimeoutTask.PollingListener() {
			@Override
			public void onExecute() {
				EventBus.getDefault().post(new PollingExecuteEvent(tag));
			}

			@Override
			public void onTimeout() {
				EventBus.getDefault().post(new PollingTimeoutEvent(tag));
			}
		});
		task.startPolling();
	}

	/**
	 * Suspends the task but keeps it in the field; the next start replaces it. Before any start
	 * this does nothing.
	 */
	public void suspendGlobalPolling() {
		if (task != null) {
			task.suspendPolling();
		}
	}

	public static class PollingExecuteEvent {
		private final String taskTag;

		PollingExecuteEvent(String taskTag) {
			this.taskTag = taskTag;
		}

		public String getTaskTag() {
			return taskTag;
		}
	}

	public static class PollingTimeoutEvent extends PollingExecuteEvent {
		PollingTimeoutEvent(String taskTag) {
			super(taskTag);
		}
	}
}
