/*
 * Deletes listed PNG images from the subfolders of a fixed asset folder, run as a standalone main
 * method. A newline-separated list of file names becomes a list; then each direct subdirectory of
 * ./libBase/src/assets/frame is scanned, and every regular .png file whose name is in the list is
 * deleted. The folder and each deleted name are printed.
 */
package com.obvavex.annotation;

import java.io.File;
import java.util.Arrays;
import java.util.List;

class Tool {


    public static void main(String[] args) {
        String temp = "home_card_rank_2.png\n" +
                "home_card_rank_6.png\n" +
                "home_card_rank_11.png\n" +
                "home_card_rank_16.png\n" +
                "home_card_rank_21.png\n" +
                "home_card_rank_26.png\n" +
                "home_card_rank_31.png\n" +
                "home_card_rank_32.png\n" +
                "home_card_rank_37.png\n" +
                "\n" +
                "home_card_party_4.png\n" +
                "home_card_party_34.png\n" +
                "home_card_party_66.png\n" +
                "home_card_party_96.png\n" +
                "home_card_party_129.png\n" +
                "home_card_party_159.png\n" +
                "\n" +
                "home_card_family_4.png\n" +
                "home_card_family_34.png\n" +
                "home_card_family_66.png\n" +
                "home_card_family_96.png\n" +
                "home_card_family_129.png\n" +
                "home_card_family_159.png";

        // Blank lines in the text become empty strings in the list; they never match, because
        // empty names are skipped below.
        String[] temp2 = temp.split("\n");
        List<String> data = Arrays.asList(temp2);

        // The path is relative to the working directory; if the folder is missing, listFiles
        // returns null and nothing is deleted.
        File file = new File("./libBase/src/assets/frame");
        File[] files = file.listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                File dir = files[i];
                // Files lying directly in the frame folder are ignored; only one level of
                // subdirectories is searched.
                if (dir.isDirectory()) {
                    System.out.println("\n目录：" + dir.getName());
                    File[] picFiles = dir.listFiles();
                    if (picFiles != null) {
                        for (int j = 0; j < picFiles.length; j++) {
                            File pic = picFiles[j];
                            String name = pic.getName();
                            if (pic.isFile() && !name.isEmpty() && name.endsWith(".png") && data.contains(name)) {
                                System.out.println("删除 " + pic.getName());
                                pic.delete();
                            }
                        }
                    }
                }
            }
        }

    }
}
