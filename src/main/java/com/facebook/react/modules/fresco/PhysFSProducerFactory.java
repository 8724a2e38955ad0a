/*
 * Supplies a Fresco fetch producer that reads image bytes through PhysFS.readFileContent, using
 * the request URI's path, and wraps the whole file held in memory as an encoded image.
 */
package com.facebook.react.modules.fresco;

import com.facebook.common.memory.PooledByteBufferFactory;
import com.facebook.imagepipeline.core.VFSProducerFactory;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.producers.LocalFetchProducer;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.react.common.PhysFS;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Executor;

public class PhysFSProducerFactory implements VFSProducerFactory {
    @Override
    public LocalFetchProducer newLocalVFSFetchProducer(
            Executor executor,
            PooledByteBufferFactory pooledByteBufferFactory) {
        return new LocalFetchProducer(
                executor,
                pooledByteBufferFactory) {
            @Override
            protected EncodedImage getEncodedImage(ImageRequest imageRequest) throws IOException {
                final String filePath = imageRequest.getSourceUri().getPath();
                byte[] buffer = PhysFS.readFileContent(filePath);
                // A null result means the native read failed; the IOException makes the fetch fail
                // with the path in its message instead of passing on a null buffer.
                if (buffer == null) {
                    throw new IOException("failed to open:" + filePath);
                }
                InputStream inputStream = new ByteArrayInputStream(buffer);
                // The known length lets the pooled buffer be sized to the whole file at once.
                return getByteBufferBackedEncodedImage(inputStream, buffer.length);
            }

            @Override
            protected String getProducerName() {
                return "LocalPhysFSFetchProducer";
            }
        };
    }
}
