package io.gitee.astorage.file.parser.utils;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * Jackson工具
 *
 */
public class JacksonUtil {

    /**
     * Shared mapper; ObjectMapper is thread-safe once configured. Fields that the class does not declare are skipped.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    public static ObjectMapper getMapper() {
        return MAPPER;
    }
}
