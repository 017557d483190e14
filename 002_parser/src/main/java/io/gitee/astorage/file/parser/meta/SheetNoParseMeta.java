/*
 * Settings for reading one Excel sheet, chosen by index, into rows of clazz, with head row, data
 * handler, optional extension, file name and batch size. Head row and batch size start at their
 * defaults, and the batch size is not clamped here.
 */
package io.gitee.astorage.file.parser.meta;

import io.gitee.astorage.file.parser.constant.NormalConstant;
import io.gitee.astorage.file.parser.handler.data.FileDataHandler;

import lombok.Data;

@Data
public class SheetNoParseMeta<D, E> {

    /**
     * 要解析的 SheetNo
     */
    private Integer sheetNo;

    /**
     * 标题所在行 (默认标题只有一行)
     */
    private Integer headRowNumber = NormalConstant.DEFAULT_HEAD_ROW_NUMBER;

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
