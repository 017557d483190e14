package io.gitee.astorage.big.file.parser.examples.spring;

import io.gitee.astorage.file.parser.BigFileParser;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

@Component
public class FileParseDemo {

    @Resource
    private BigFileParser bigFileParser;

}
