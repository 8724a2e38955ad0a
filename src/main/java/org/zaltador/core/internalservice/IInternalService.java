package org.zaltador.core.internalservice;

/**
 * A part of the SDK that can be started and stopped.
 */
public interface IInternalService {

	void start();

	void stop();

	boolean isStart();
}
