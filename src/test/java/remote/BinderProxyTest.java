/*
 * Checks, against a local Binder, how a BinderProxy subclass builds requests and reads replies
 * with newRequestParcel, transactAndRead and sendOneway. Remote records what each transaction
 * carried and replies with or without an exception. Proxy keeps its last request parcel, so the
 * tests can inspect it after the call returns or throws.
 */
package remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BinderProxyTest {
    static final String DESCRIPTOR = "test.IExample";

    // the other side: checks the token, answers "fail" with an exception
    static class Remote extends Binder {
        int code, flags;
        String arg;

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            this.code = code;
            this.flags = flags;
            // Reads and checks the interface token first, so a request written without it fails
            // here, and the string read next is the argument.
            data.enforceInterface(DESCRIPTOR);
            arg = data.readString();
            // A caller may pass no reply parcel, as a one-way call can; then nothing is written.
            if (reply != null) {
                if ("fail".equals(arg)) reply.writeException(new IllegalStateException("remote failure"));
                else reply.writeNoException();
            }
            return true;
        }
    }

    static class Proxy extends BinderProxy {
        Parcel last;

        Proxy(IBinder binder) {
            super(binder, DESCRIPTOR);
        }

        void call(int code, String arg) throws RemoteException {
            last = newRequestParcel();
            last.writeString(arg);
            transactAndRead(code, last);
        }

        void post(int code, String arg) {
            last = newRequestParcel();
            last.writeString(arg);
            sendOneway(code, last);
        }
    }

    @Test
    public void twoWayCallSendsTokenFirstAndRecyclesData() throws Exception {
        Remote remote = new Remote();
        Proxy proxy = new Proxy(remote);
        proxy.call(5, "hello");
        assertEquals(5, remote.code);
        assertEquals(0, remote.flags);
        assertEquals("hello", remote.arg);
        // The test takes an empty request parcel after the call as proof that the request was
        // recycled.
        assertEquals(0, proxy.last.dataSize());
    }

    @Test
    public void twoWayCallRethrowsTheRemoteException() throws Exception {
        Proxy proxy = new Proxy(new Remote());
        try {
            proxy.call(5, "fail");
            fail("the remote exception was not rethrown");
        } catch (IllegalStateException e) {
            assertEquals("remote failure", e.getMessage());
        }
        assertEquals(0, proxy.last.dataSize());
    }

    @Test
    public void oneWayCallSendsItsTransactionWithFlagOneway() {
        Remote remote = new Remote();
        Proxy proxy = new Proxy(remote);
        proxy.post(7, "note");
        assertEquals(7, remote.code);
        assertEquals(IBinder.FLAG_ONEWAY, remote.flags);
        assertEquals("note", remote.arg);
        assertEquals(0, proxy.last.dataSize());
    }
}
