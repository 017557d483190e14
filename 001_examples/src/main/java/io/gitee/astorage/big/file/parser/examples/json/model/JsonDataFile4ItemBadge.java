/*
 * Holds five badge values, each kept as a String, with Lombok-generated accessors.
 */
package io.gitee.astorage.big.file.parser.examples.json.model;

import lombok.Data;

@Data
public class JsonDataFile4ItemBadge {
    private String bestSeller;
    private String amazonChoice;
    private String newRelease;
    private String ebc;
    private String video;
}
