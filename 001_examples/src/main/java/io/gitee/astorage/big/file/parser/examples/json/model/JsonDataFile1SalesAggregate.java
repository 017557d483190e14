/*
 * Holds a date range, counts as Long and money fields as nested Money objects; Lombok @Data
 * generates accessors, equals, hashCode and toString.
 */
package io.gitee.astorage.big.file.parser.examples.json.model;

import lombok.Data;

@Data
public class JsonDataFile1SalesAggregate {
    private String startDate;
    private String endDate;
    private Long customerReturns;
    private Money orderedRevenue;
    private Long orderedUnits;
    private Money shippedCogs;
    private Money shippedRevenue;
    private Long shippedUnits;

    @Data
    public static class Money {
        /**
         * The amount stays a String, so no numeric parsing happens here.
         */
        private String amount;
        private String currencyCode;
    }
}
