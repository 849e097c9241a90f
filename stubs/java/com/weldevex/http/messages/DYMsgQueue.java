// Stand-in for com.weldevex.http.messages.DYMsgQueue of the personalization SDK, which is not
// served: the HTTP messages waiting to be sent, oldest first.
package com.weldevex.http.messages;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

public class DYMsgQueue {
    private final ArrayDeque<DYHttpBaseMsg> queue = new ArrayDeque<>();

    public synchronized void addToQueue(DYHttpBaseMsg msg) {
        queue.add(msg);
    }

    public synchronized int size() {
        return queue.size();
    }

    /** Whether the oldest waiting message is the init message. */
    public synchronized boolean isInitFirst() {
        DYHttpBaseMsg first = queue.peek();
        return first != null && first.getMsgType() == DYHttpBaseMsg.DYHttpMsgType.MSG_INIT;
    }

    /** Takes up to count messages off the queue, oldest first. */
    public synchronized List<DYHttpBaseMsg> getFromQueue(int count) {
        List<DYHttpBaseMsg> taken = new ArrayList<>();
        while (taken.size() < count && !queue.isEmpty()) {
            taken.add(queue.poll());
        }
        return taken;
    }
}
