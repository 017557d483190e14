/*
 * Pairs one keyword string with a list of strings in asins, through Lombok accessors.
 */
package io.gitee.astorage.big.file.parser.examples.json.model;

import java.util.List;

import lombok.Data;

@Data
public class JsonDataFile5 {
    private String keyword;
    private List<String> asins;
}
