/*
 * Lombok @Data model of report metadata; the date and time fields are kept as plain strings and
 * are not parsed here.
 */
package io.gitee.astorage.big.file.parser.examples.json.model;

import java.util.List;
import java.util.Map;

import lombok.Data;

@Data
public class ReportSpecification {
    private String reportType;
    private Map<String, Object> reportOptions;
    private String lastUpdatedDate;
    private String dataStartTime;
    private String dataEndTime;

    private List<String> marketplaceIds;
}
