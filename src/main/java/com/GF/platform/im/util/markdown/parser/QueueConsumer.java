/*
 * Lets a parser component receive a provider from which it obtains its LineQueue.
 */
package com.GF.platform.im.util.markdown.parser;

public interface QueueConsumer {

    void setQueueProvider(QueueProvider queueProvider);

    interface QueueProvider {
        LineQueue getQueue();
    }
}
