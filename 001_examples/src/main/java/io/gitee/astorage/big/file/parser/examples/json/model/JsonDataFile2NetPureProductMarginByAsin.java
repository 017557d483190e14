/*
 * Plain data holder for one per-ASIN margin entry: text dates, the ASIN and a boxed margin.
 */
package io.gitee.astorage.big.file.parser.examples.json.model;

import lombok.Data;

@Data
public class JsonDataFile2NetPureProductMarginByAsin {
    private String startDate;
    private String endDate;
    private String asin;
    private Double netPureProductMargin;
}
