/*
 * Logs how many JsonDataFile3DataCampaign records arrive in each batch. The two-argument
 * handleData also prints the batch itself to standard output.
 */
package io.gitee.astorage.big.file.parser.examples.json.handler;

import io.gitee.astorage.big.file.parser.examples.json.model.JsonDataFile3DataCampaign;
import io.gitee.astorage.file.parser.handler.data.FileDataHandler;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class JsonDataFile3DataCampaignDataHandler implements FileDataHandler<JsonDataFile3DataCampaign, Object> {

    private static final Logger log = LoggerFactory.getLogger(JsonDataFile3DataCampaignDataHandler.class);

    /**
     * @param dataList 每解析一批数据后回调该方法，并传入这部分数据
     */
    @Override
    public void handleData(List<JsonDataFile3DataCampaign> dataList) {
        log.info("dataList.size(): {}", dataList.size());
    }

    /**
     * @param dataList  每解析一批数据后回调该方法，并传入这部分数据
     * @param extension 除文件数据外其它需要被处理的数据
     */
    @Override
    public void handleData(List<JsonDataFile3DataCampaign> dataList, Object extension) {
        System.out.println("dataList: " + dataList);
        // This runs after the print, so the extension variant yields one stdout line followed by
        // one info log line for each batch.
        log.info("dataList.size(): {}", dataList.size());
    }
}
