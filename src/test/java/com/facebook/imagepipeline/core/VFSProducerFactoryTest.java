/*
 * Installs a VFSProducerFactory as the producer factory of Fresco's ImagePipelineConfig. It then
 * checks that an encoded fetch for a file path that is not on disk is served by the factory's
 * local VFS producer. That producer returns the same five bytes for any request, so the pooled
 * buffer the pipeline yields must equal them byte for byte.
 */
package com.facebook.imagepipeline.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;

import android.net.Uri;

import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.common.memory.PooledByteBufferFactory;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.datasource.DataSources;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.producers.LocalFetchProducer;
import com.facebook.imagepipeline.request.ImageRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.util.concurrent.Executor;

/** The VFS hook, installed through Fresco's producer factory, serves local file requests. */
@RunWith(RobolectricTestRunner.class)
public class VFSProducerFactoryTest {

    @Test
    public void localFileRequestIsReadFromTheVirtualFileSystem() throws Throwable {
        final byte[] content = {1, 2, 3, 4, 5};
        VFSProducerFactory vfs = new VFSProducerFactory() {
            @Override
            public LocalFetchProducer newLocalVFSFetchProducer(Executor executor, PooledByteBufferFactory factory) {
                return new LocalFetchProducer(executor, factory) {
                    @Override
                    protected EncodedImage getEncodedImage(ImageRequest request) throws java.io.IOException {
                        // The request is ignored; every fetch yields an encoded image backed by
                        // the fixed bytes, with their length as the size.
                        return getByteBufferBackedEncodedImage(new ByteArrayInputStream(content), content.length);
                    }

                    @Override
                    protected String getProducerName() {
                        return "TestVFSFetchProducer";
                    }
                };
            }
        };
        // Buffer memory chunks and disabled native code keep the pipeline free of native
        // libraries.
        ImagePipelineConfig config = ImagePipelineConfig.newBuilder(RuntimeEnvironment.getApplication())
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .experiment().setNativeCodeDisabled(true)
                .experiment().setProducerFactoryMethod(vfs)
                .build();
        // initialize sets process-wide pipeline state; shutDown in the finally block clears it so
        // other tests can initialise again.
        ImagePipelineFactory.initialize(config);
        try {
            DataSource<CloseableReference<PooledByteBuffer>> source = ImagePipelineFactory.getInstance().getImagePipeline()
                    .fetchEncodedImage(ImageRequest.fromUri(Uri.parse("file:///not/on/disk.png")), null);
            // Blocks until the data source finishes and rethrows its failure, which is why the
            // test declares Throwable.
            CloseableReference<PooledByteBuffer> ref = DataSources.waitForFinalResult(source);
            assertNotNull(ref);
            byte[] got = new byte[ref.get().size()];
            ref.get().read(0, got, 0, got.length);
            assertArrayEquals(content, got);
        } finally {
            ImagePipelineFactory.shutDown();
        }
    }
}
