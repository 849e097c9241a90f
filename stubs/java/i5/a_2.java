// Stand-in for an SDK's background executor (not served).
package i5;

import java.util.concurrent.Executor;

public interface a_2 extends Executor {
}
