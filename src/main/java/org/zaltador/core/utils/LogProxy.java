package org.zaltador.core.utils;

/**
 * The game-friend SDK's log front; the payment library's LogProxy does the logging.
 */
public class LogProxy extends com.obbedex.ft_logger.LogProxy {
}
