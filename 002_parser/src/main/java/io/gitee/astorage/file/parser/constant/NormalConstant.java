package io.gitee.astorage.file.parser.constant;

/**
 * 常量
 *
 */
public class NormalConstant {
    /**
     * 默认批量大小
     */
    public static final int DEFAULT_BATCH_SIZE = 200;

    /**
     * 临界值
     */
    public static final int BATCH_SIZE_LIMIT = 500;

    /**
     * 默认数组key
     */
    public static final String DEFAULT_ARRAY_KEY = "ARRAY";

    /**
     * excel默认标题行数
     */
    public static final int DEFAULT_HEAD_ROW_NUMBER = 1;

}
