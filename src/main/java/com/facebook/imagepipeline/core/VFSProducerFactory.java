package com.facebook.imagepipeline.core;

import com.facebook.common.memory.PooledByteBufferFactory;
import com.facebook.imagepipeline.producers.LocalFetchProducer;

import java.util.concurrent.Executor;

/**
 * Supplies the fetch producer used for images read from a virtual file system instead of the
 * device's files.
 */
public interface VFSProducerFactory {
    LocalFetchProducer newLocalVFSFetchProducer(
            Executor executor,
            PooledByteBufferFactory pooledByteBufferFactory);
}
