package io.gitee.astorage.file.parser.meta;

import io.gitee.astorage.file.parser.constant.NormalConstant;
import io.gitee.astorage.file.parser.handler.data.FileDataHandler;

import lombok.Data;

/**
 * Settings for parsing the JSON array at one dotted field path; batches default to 200 elements.
 */
@Data
public class JsonParseMeta<D, E> {

    /**
     * 字段路径
     */
    private String key;

    /**
     * 文件数据处理器
     */
    private FileDataHandler fileDataHandler;

    /**
     * 扩展参数
     */
    private E extension;

    /**
     * import 对象
     */
    private Class<D> clazz;

    /**
     * 文件名
     */
    private String fileName;

    /**
     * 批处理大小
     */
    private Integer batchSize = NormalConstant.DEFAULT_BATCH_SIZE;
}
