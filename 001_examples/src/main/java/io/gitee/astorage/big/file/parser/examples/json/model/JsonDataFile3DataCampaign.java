/*
 * Holds one campaign record as plain data. Lombok's @Data generates accessors, equals, hashCode
 * and toString for it and for its nested bidding, placement-adjustment and extended-data classes,
 * so the object graph nests exactly as these fields do.
 */
package io.gitee.astorage.big.file.parser.examples.json.model;

import java.util.List;

import lombok.Data;

@Data
public class JsonDataFile3DataCampaign {
    private String budgetType;
    private Object ruleBasedBudget;
    private String brandEntityId;
    /**
     * Because this boolean field's name already starts with "is", Lombok names its accessors
     * isMultiAdGroupsEnabled() and setMultiAdGroupsEnabled().
     */
    private boolean isMultiAdGroupsEnabled;
    private BiddingBean bidding;
    private String endDate;
    private String campaignId;
    private String productLocation;
    private List<String> tags;
    private String portfolioId;
    private String name;
    private String state;
    private String startDate;
    /**
     * Typed int, so the budget holds only whole numbers.
     */
    private int budget;
    private ExtendedDataBean extendedData;

    @Data
    public static class BiddingBean {
        private boolean bidOptimization;
        private Object bidAdjustmentsByShopperSegment;
        private String bidOptimizationStrategy;
        private List<BidAdjustmentsByPlacementBean> bidAdjustmentsByPlacement;

        @Data
        public static class BidAdjustmentsByPlacementBean {
            private int percentage;
            private String placement;
        }
    }

    @Data
    public static class ExtendedDataBean {
        private String servingStatus;
        private long lastUpdateDate;
        private long creationDate;
    }
}
