package bf.cloud.android.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Handler base that holds its target only weakly, so queued messages do not keep the target from
 * being collected; subclasses receive the live target with each message.
 */
public abstract class BFYWeakReferenceHandler<T> extends Handler {
	private static final String TAG = BFYWeakReferenceHandler.class.getSimpleName();

	private WeakReference<T> mReference = null;

	public BFYWeakReferenceHandler(T object) {
		this.mReference = new WeakReference<T>(object);
	}

	public BFYWeakReferenceHandler(T object, Looper looper) {
		super(looper);

		this.mReference = new WeakReference<T>(object);
	}

	protected abstract void handleMessage(T object, Message message);

	@Override
	public final void handleMessage(Message message) {
		// Once the target has been collected, or when the message is null, the message is dropped
		// without a call.
		T object = this.mReference.get();
		if ((object != null) && (message != null)) {
			handleMessage(object, message);
		}
	}
}
