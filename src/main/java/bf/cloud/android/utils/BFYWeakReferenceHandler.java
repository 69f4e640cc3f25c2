package bf.cloud.android.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Holds its target weakly so pending messages do not keep it alive. Messages arriving after it is
 * collected are dropped.
 */
public abstract class BFYWeakReferenceHandler extends Handler {
	private static final String TAG = BFYWeakReferenceHandler.class.getSimpleName();

	private WeakReference mReference = null;

	public BFYWeakReferenceHandler(Object object) {
		this.mReference = new WeakReference(object);
	}

	public BFYWeakReferenceHandler(Object object, Looper looper) {
		super(looper);

		this.mReference = new WeakReference(object);
	}

	protected abstract void handleMessage(Object object, Message message);

	@Override
	public final void handleMessage(Message message) {
		// Read once, so the target cannot vanish between the null check and the call.
		Object object = this.mReference.get();
		if ((object != null) && (message != null)) {
			handleMessage(object, message);
		}
	}
}
