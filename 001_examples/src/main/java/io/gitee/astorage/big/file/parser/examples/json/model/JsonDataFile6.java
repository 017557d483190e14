/*
 * Lombok @Data model that groups a ReportSpecification with a list of JsonDataFile5 entries and an
 * untyped Object list.
 */
package io.gitee.astorage.big.file.parser.examples.json.model;

import java.util.List;

import lombok.Data;

@Data
public class JsonDataFile6 {
    private ReportSpecification reportSpecification;
    private List<JsonDataFile5> netPureProductMarginAggregate;
    private List<Object> netPureProductMarginByAsin;
}
