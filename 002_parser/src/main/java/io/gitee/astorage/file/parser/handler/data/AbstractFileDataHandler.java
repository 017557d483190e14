package io.gitee.astorage.file.parser.handler.data;

import java.util.List;

/**
 * 文件数据处理
 *
 */
public class AbstractFileDataHandler<T, E> implements FileDataHandler<T, E> {
    /**
     * 有批量的文件通过这种方式
     *
     * @param dataList dataList
     */
    @Override
    public void handleData(List<T> dataList) {
    }

    /**
     * 有批量且有扩展信息的通过这种方式
     *
     * @param dataList  dataList
     * @param extension extension
     */
    @Override
    public void handleData(List<T> dataList, E extension) {

    }
}
