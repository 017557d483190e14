package io.gitee.astorage.file.parser.handler.data;

import java.util.List;

/**
 * The JSON parser clears each batch list after handleData returns; copy items to keep them.
 */
public interface FileDataHandler<D, E> {

    /**
     * 处理一批数据
     *
     * @param dataList dataList
     */
    void handleData(List<D> dataList);

    /**
     * 处理一批数据
     *
     * @param dataList  dataList
     * @param extension 扩展信息
     */
    void handleData(List<D> dataList, E extension);

}
