/*
 * Builds Fresco's ProducerFactory with local file fetching redirected to an
 * implementation-supplied producer. The default createProducerFactory takes the local-storage-read
 * executor and asks newLocalVFSFetchProducer for one producer. It then returns an anonymous
 * ProducerFactory whose newLocalFileFetchProducer yields a LocalFileFetchProducer that hands every
 * produceResults call to that producer.
 */
package com.facebook.imagepipeline.core;

import android.content.Context;

import com.facebook.cache.common.CacheKey;
import com.facebook.common.memory.ByteArrayPool;
import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.common.memory.PooledByteBufferFactory;
import com.facebook.common.memory.PooledByteStreams;
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;
import com.facebook.imagepipeline.cache.BufferedDiskCache;
import com.facebook.imagepipeline.cache.CacheKeyFactory;
import com.facebook.imagepipeline.cache.MemoryCache;
import com.facebook.imagepipeline.decoder.ImageDecoder;
import com.facebook.imagepipeline.decoder.ProgressiveJpegConfig;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.producers.Consumer;
import com.facebook.imagepipeline.producers.LocalFetchProducer;
import com.facebook.imagepipeline.producers.LocalFileFetchProducer;
import com.facebook.imagepipeline.producers.ProducerContext;

import java.util.concurrent.Executor;

/**
 * Supplies the fetch producer used for images read from a virtual file system instead of the
 * device's files. Installed through Fresco's producer factory hook
 * ({@code ImagePipelineConfig.Builder.experiment().setProducerFactoryMethod(factory)}): local file
 * requests are then served by the producer this factory makes.
 */
public interface VFSProducerFactory extends ImagePipelineExperiments.ProducerFactoryMethod {
    /**
     * Implementations return the producer that actually reads the bytes; it is made once per
     * createProducerFactory call and shared by every local file fetch producer the returned
     * factory creates.
     */
    LocalFetchProducer newLocalVFSFetchProducer(
            Executor executor,
            PooledByteBufferFactory pooledByteBufferFactory);

    /**
     * Most arguments pass straight to the ProducerFactory constructor; pooledByteStreams is
     * accepted but is not among the arguments passed on.
     */
    @Override
    default ProducerFactory createProducerFactory(
            Context context, ByteArrayPool byteArrayPool, ImageDecoder imageDecoder,
            ProgressiveJpegConfig progressiveJpegConfig, boolean downsampleEnabled,
            boolean resizeAndRotateEnabledForNetwork, boolean decodeCancellationEnabled,
            ExecutorSupplier executorSupplier, PooledByteBufferFactory pooledByteBufferFactory,
            PooledByteStreams pooledByteStreams,
            MemoryCache<CacheKey, CloseableImage> bitmapMemoryCache,
            MemoryCache<CacheKey, PooledByteBuffer> encodedMemoryCache,
            BufferedDiskCache defaultBufferedDiskCache, BufferedDiskCache smallImageBufferedDiskCache,
            CacheKeyFactory cacheKeyFactory, PlatformBitmapFactory platformBitmapFactory,
            int bitmapPrepareToDrawMinSizeBytes, int bitmapPrepareToDrawMaxSizeBytes,
            boolean bitmapPrepareToDrawForPrefetch, int maxBitmapSize,
            CloseableReferenceFactory closeableReferenceFactory,
            boolean keepCancelledFetchAsLowPriority, int trackedKeysSize) {
        // The same executor goes to the VFS producer and to the wrapper, so both run on the
        // executor Fresco supplies for local storage reads.
        final Executor executor = executorSupplier.forLocalStorageRead();
        final LocalFetchProducer vfs = newLocalVFSFetchProducer(executor, pooledByteBufferFactory);
        return new ProducerFactory(context, byteArrayPool, imageDecoder, progressiveJpegConfig,
                downsampleEnabled, resizeAndRotateEnabledForNetwork, decodeCancellationEnabled,
                executorSupplier, pooledByteBufferFactory, bitmapMemoryCache, encodedMemoryCache,
                defaultBufferedDiskCache, smallImageBufferedDiskCache, cacheKeyFactory,
                platformBitmapFactory, bitmapPrepareToDrawMinSizeBytes,
                bitmapPrepareToDrawMaxSizeBytes, bitmapPrepareToDrawForPrefetch, maxBitmapSize,
                closeableReferenceFactory, keepCancelledFetchAsLowPriority, trackedKeysSize) {
            @Override
            public LocalFileFetchProducer newLocalFileFetchProducer() {
                // The wrapper keeps the LocalFileFetchProducer type the pipeline asks for, but its
                // own file reading is never reached because produceResults is overridden.
                return new LocalFileFetchProducer(executor, pooledByteBufferFactory) {
                    @Override
                    public void produceResults(Consumer<EncodedImage> consumer, ProducerContext producerContext) {
                        // Consumer and context are passed unchanged, so results, failures and
                        // progress reach the pipeline exactly as the VFS producer reports them.
                        vfs.produceResults(consumer, producerContext);
                    }
                };
            }
        };
    }
}
