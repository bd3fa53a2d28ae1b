// Stand-in for the play-services task executors (TaskExecutors, shrunk name d.g.b.a.o.j):
// a is the main thread executor.
package d.g.b.a.o;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class j {
    public static final Executor a = command -> new Handler(Looper.getMainLooper()).post(command);
}
