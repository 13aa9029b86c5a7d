/*
 * Runs a task's doing() on a new thread, then calls done() on the handler's thread once doing()
 * returns.
 */
package com.renrirex.commerceonline.com;

import android.os.Handler;
import android.os.Message;

public class DBServiceAgent {

	private IDBServiceAgent			id;

	public static DBServiceAgent	self	= null;

	private DBServiceAgent() {

	}

	public static DBServiceAgent getInstance() {
		if (self == null) {
			self = new DBServiceAgent();
		}
		return self;
	}

	public void dbOperation(final IDBServiceAgent id) {
		// The handler reads this field rather than the parameter, so done() is called on the most
		// recently passed agent.
		this.id = id;
		new Thread(new Runnable() {
			public void run() {
				id.doing();
				handler.sendEmptyMessage(0);
			}
		}).start();
	}

	private Handler	handler	= new Handler() {
								public void handleMessage(Message msg) {
									id.done();
								}
							};

	public interface IDBServiceAgent {
		public void doing();

		public void done();
	}
}
