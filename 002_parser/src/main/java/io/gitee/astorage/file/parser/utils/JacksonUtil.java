package io.gitee.astorage.file.parser.utils;

import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * Jackson工具
 *
 */
public class JacksonUtil {

    /**
     * Shared mapper; ObjectMapper is thread-safe once configured.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper();

    public static ObjectMapper getMapper() {
        return MAPPER;
    }
}
