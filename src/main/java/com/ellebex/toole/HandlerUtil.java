package com.ellebex.toole;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class HandlerUtil {

	public interface OnReceiveMessage {
		void handlerMessage(Message msg);
	}

	/**
	 * Hands every message to its listener on the main thread; the listener (a screen) is held weakly
	 * so that a delayed message does not keep a closed screen alive.
	 */
	public static class HandlerMessage extends Handler {
		private WeakReference<OnReceiveMessage> listener;

		public HandlerMessage(OnReceiveMessage listener) {
			super(Looper.getMainLooper());
			this.listener = new WeakReference<OnReceiveMessage>(listener);
		}

		@Override
		public void handleMessage(Message msg) {
			OnReceiveMessage receiver = listener.get();
			if (receiver != null) {
				receiver.handlerMessage(msg);
			}
		}
	}
}
