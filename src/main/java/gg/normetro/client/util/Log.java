/*
 * Static wrapper that passes a message to Lombok's SLF4J logger at info level.
 */
package gg.normetro.client.util;

import lombok.extern.slf4j.Slf4j;

@Slf4j
public class Log
{
    public static void info(String message)
    {
        log.info(message);
    }
}
