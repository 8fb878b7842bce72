package remote;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base proxy around a remote binder: writes the interface token and sends transactions.
 */
public class BinderProxy implements IInterface {
    /**
     * Set once in the constructor and never replaced, so asBinder always returns the binder this
     * proxy was built with.
     */
    private final IBinder binder;
    private final String descriptor;

    /**
     * Constructor
     * @param binder    reference to the binder.
     * @param descriptor binder interface descriptor name.
     */
    protected BinderProxy(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    /**
     * Sends a one-way transaction, this function never blocks.
     * After the call data will be recycled so its contents should be populated beforehand.
     * Use newRequestParcel for initial population.
     * @param transaction   Integer identifying the transaction
     * @param data          Parcel who's contents will be sent
     */
    protected final void sendOneway(int transaction, Parcel data) {
        try {
            // A one-way call takes no reply parcel, so nothing comes back, not even an exception
            // written by the remote side.
            binder.transact(transaction, data, null, IBinder.FLAG_ONEWAY);
        } catch (RemoteException e) {
            // The RemoteException is rethrown unchecked, so callers of sendOneway need no throws
            // clause.
            throw sneakyThrow(e);
        } finally {
            // The request parcel is recycled even when transact throws, so the caller must not
            // touch data after this call.
            data.recycle();
        }
    }

    /**
     * Creates a new parcel object to use for binder data transactions.
     * @return Parcel
     */
    protected final Parcel newRequestParcel() {
        Parcel parcel = Parcel.obtain();
        // The token goes first, so every request starts with the descriptor, and the receiving
        // side checks it before reading the arguments.
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }

    /** @see android.os.IInterface#asBinder() */
    @Override
    public final IBinder asBinder() {
        return binder;
    }

    /**
     * Helper function that calls transact and throws any exception that is present in the result.
     * @param transaction   Integer identifying the transaction
     * @param data          Parcel who's conent will be sent
     * @throws RemoteException
     */
    protected final void transactAndRead(int transaction, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            binder.transact(transaction, data, reply, 0);
            // Rethrows an exception the remote side wrote into the reply. It is read before
            // anything else in the reply.
            reply.readException();
        } finally {
            // Both parcels go back to the pool even when the call fails, so the caller's data
            // parcel is used up either way.
            data.recycle();
            reply.recycle();
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so the checked exception passes through unchanged. The return type
        // only lets callers write "throw sneakyThrow(e)", because nothing is ever returned.
        throw (T) thrown;
    }
}
