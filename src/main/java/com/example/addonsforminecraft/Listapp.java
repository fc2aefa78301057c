package com.example.addonsforminecraft;

/**
 * Label of one category chip.
 */
public class Listapp {
    public String name;

    public Listapp(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
