/*
 * Plain data holder for one aggregate margin entry: text start and end dates with a boxed margin.
 */
package io.gitee.astorage.big.file.parser.examples.json.model;

import lombok.Data;

@Data
public class JsonDataFile2NetPureProductMarginAggregate {
    private String startDate;
    private String endDate;
    private Double netPureProductMargin;
}
