/*
 * Converts an ECU flash file into a flat byte image. parseEcuFile chooses a parser from the file
 * suffix (BIN, HEX, FP) or, for any other suffix, from the datalib argument. Each parser
 * concatenates the decoded data bytes. The BIN parser, and the S19 variants once they close at
 * least one segment, put a header in front of the data: a 4-byte segment count, then a start
 * address and a length for each segment, all big-endian from intToByteArray and joined with
 * mergerArray. The FP parser decrypts the file in 8-byte blocks and passes the resulting text to
 * the Intel HEX parser through its byte-array input. Every parser except the BIN one returns null
 * when the file is missing.
 */
package com.jallalor.mds.sdk.utils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BrushToWriteEcuUtils {
    /**
     * 解析的文件路径
     *
     * @param path    路径
     * @param datalib 差异路径
     * @return
     * @throws IOException
     */
    public static byte[] parseEcuFile(String path, String datalib) throws IOException {
        byte[] mData = null;
        // The suffix tests are case-insensitive and look only at the end of the path, so "a.bin"
        // and "A.BIN" both match.
        if (path.toUpperCase().endsWith("BIN")) {  //ByteArray
            mData = readAndParseBinFile(path);
        } else if (path.toUpperCase().endsWith("HEX")) {//Intel HEX
            mData = readAndParseHexFile(path, null);
        } else if (path.toUpperCase().endsWith("FP")) {
            mData = readAndParseFpFile(path);
        } else {
            // datalib is read only in this branch and must be non-null here, because equals is
            // called on it. "" or "0" selects plain S19, "notsum" or "halfdata" in any case select
            // the two segmenting variants, and any other value is treated as a glo segment list
            // such as "1,8000,100".
            if (datalib.equals("") || datalib.equals("0")) {
                mData = readAndParseS19File(path); //Motorola S19
            }
            else if (datalib.toUpperCase().equals("NOTSUM")) {
                mData = readAndParseSpecialS19File(path);
            }
            else if (datalib.toUpperCase().equals("HALFDATA")) {
                mData = readAndParseHalfS19File(path);
            } else {
                mData = readAndParseGloFile(path, datalib);
            }
        }
        return mData;
    }

    /**
     * 解析bin文件
     *
     * @param path bin格式文件的地址
     * @return 解析后得到的刷写数据
     * @throws IOException
     */
    private static byte[] readAndParseBinFile(String path) throws IOException {
        // Holds one start/length pair, which covers the whole file as a single segment.
        List<byte[]> byteArrays = new ArrayList<>();
        FileInputStream in = new FileInputStream(path);
        byte[] allStr = null;
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] b = new byte[1024];
        int l = 0;
        while ((l = in.read(b)) != -1) {
            outStream.write(b, 0, l);
        }
        allStr = outStream.toByteArray();
        in.close();
        outStream.close();
        // A BIN image is always one segment that starts at address 0. For a 3-byte file the result
        // is 00000001, 00000000, 00000003 and then the 3 file bytes, 15 bytes in all.
        byteArrays.add(intToByteArray(0));      //StartAddress
        byteArrays.add(intToByteArray(allStr.length));     //DataLength
        byte[] countAndStartAddressByteArray = null;
        for (int i = 0; i < byteArrays.size(); i++) {
            countAndStartAddressByteArray = mergerArray(countAndStartAddressByteArray, byteArrays.get(i));
        }
        // byteArrays holds start and length entries in pairs, so size / 2 gives the segment count,
        // here 1.
        return mergerArray(mergerArray(intToByteArray(byteArrays.size() / 2), countAndStartAddressByteArray), allStr);
    }

    /**
     * 解析特殊的 S19.glo 文件
     *
     * @param path    S19.glo格式文件的地址
     * @param dataLib 传进来的头字符串（缺失的数据）
     * @return 解析后得到的刷写数据
     * @throws IOException
     */
    public static byte[] readAndParseGloFile(final String path, String dataLib) throws IOException {
        // After whitespace is removed, dataLib is a comma-separated hex list: a segment count,
        // then a start and a length for each segment. For example, "2,8000,10,9000,20" asks for
        // 0x10 bytes from address 0x8000 and 0x20 bytes from 0x9000.
        String data = replaceBlank(dataLib);
        String[] groupData = null;
        groupData = data.split(",");
        File file = new File(path);
        if (!file.exists()) {
            return null;
        } else {
            BufferedReader reader = null;
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            String readline = null;
            String lineType = null;
            String dataStr = null;
            int  addrLength= 0,dataLength= 0, address=0,flag=0;
            int accumulateData = 0;
            boolean isFirst = true;
            while ((readline = reader.readLine()) != null) {
                if (readline.equals("") || readline.length() < 2) {
                    continue;
                } else {
                    if (readline.substring(0, 1).toUpperCase().equals("S")) {
                        lineType = readline.substring(0, 2).toUpperCase();
                        // Header, count and termination records carry no flash data, and S4/S6
                        // fall through to the final else branch, so only S1, S2 and S3 records go
                        // on.
                        if (lineType.equals("S0") || lineType.equals("S5") || lineType.equals("S7") || lineType.equals("S8")
                                || lineType.equals("S9")) {
                            continue;
                        } else if (lineType.equals("S1")) {
                            addrLength = 4;
                        } else if (lineType.equals("S2")) {
                            addrLength = 6;
                        } else if (lineType.equals("S3")) {
                            addrLength = 8;
                        } else {
                            continue;
                        }
                        // The S-record count covers the address bytes, the data bytes and one
                        // checksum byte. An S1 line with count 0x13 (19) therefore has 19 - 2 - 1
                        // = 16 data bytes, which are 32 hex characters starting at index 8.
                        dataLength = Integer.parseInt(readline.substring(2, 4), 16);
                        int dataLen = dataLength - (addrLength / 2) - 1;
                        address = Integer.parseInt(readline.substring(4, 4 + addrLength), 16);
                        accumulateData += dataLen;
                        // All output is written while the first data record is handled. The inner
                        // loops read ahead on the same reader, and once isFirst is cleared the
                        // remaining lines are only parsed and counted, never written.
                        if (isFirst) {
                            flag = Integer.parseInt(groupData[0],16);
                            for (int i = 0;i<flag;i++){
                                int FStartAddress =  Integer.parseInt(groupData[ 1 + i*2],16);
                                int FDataLength = Integer.parseInt(groupData[2 + i*2],16);
                                // When the current record does not begin the requested segment,
                                // the code skips forward to the record whose address equals the
                                // segment start. At that record the byte count restarts at its
                                // data length. If the file ends first, the addresses still differ
                                // and the method returns null.
                                if (address != FStartAddress) {
                                    while ((readline = reader.readLine()) != null) {
                                        if (readline.equals("")) {
                                            continue;
                                        } else {
                                            lineType = readline.substring(0, 2).toUpperCase();
                                            if (lineType.equals("S0") || lineType.equals("S5") || lineType.equals("S7") || lineType.equals("S8")
                                                    || lineType.equals("S9")) {
                                                continue;
                                            } else if (lineType.equals("S1")) {
                                                addrLength = 4;
                                            } else if (lineType.equals("S2")) {
                                                addrLength =  6;
                                            } else if (lineType.equals("S3")) {
                                                addrLength = 8;
                                            }
                                            dataLength = Integer.parseInt(readline.substring(2, 2 + 2), 16);
                                            dataLen = dataLength - (addrLength / 2) - 1;
                                            address = Integer.parseInt(readline.substring(4, 4 + addrLength), 16);
                                            if (address == FStartAddress) {
                                                accumulateData = dataLen;
                                                break;
                                            }
                                        }
                                    }
                                }
                                if (address == FStartAddress) {
                                    while (true) {
                                        // Once the running count reaches the segment length, only
                                        // the bytes of the current record that are still needed
                                        // are written. For a 0x28 (40) byte segment made of
                                        // 16-byte records, the counts are 16, 32 and 48, and the
                                        // third record contributes 16 - (48 - 40) = 8 bytes, so
                                        // exactly 40 bytes are written.
                                        if (accumulateData >= FDataLength) {
                                            dataStr = readline.substring(4 + addrLength, 4 + addrLength + ((dataLen - (accumulateData - FDataLength)) * 2));
                                            // The count is reset so that the next segment in
                                            // dataLib is measured from zero.
                                            accumulateData = 0;
                                            bos.write(Function.hexStringToBytes(dataStr));
                                            break;
                                        } else {
                                            // A record shorter than its count field declares makes
                                            // the whole parse return null instead of writing
                                            // partial data.
                                            if (readline.length() >= 4 + addrLength + (dataLen * 2)) {
                                                dataStr = readline.substring(4 + addrLength, 4 + addrLength + (dataLen * 2));
                                                bos.write(Function.hexStringToBytes(dataStr));
                                            } else {
                                                return null;
                                            }
                                            readline = reader.readLine();
                                            if (readline == null) {
                                                break;
                                            }
                                            if (readline.equals("")) {
                                                continue;
                                            } else {
                                                lineType = readline.substring(0, 2).toUpperCase();
                                                if (lineType.equals("S0") || lineType.equals("S5") || lineType.equals("S7") || lineType.equals("S8")
                                                        || lineType.equals("S9")) {
                                                    continue;
                                                } else if (lineType.equals("S1")) {
                                                    addrLength = 4;
                                                } else if (lineType.equals("S2")) {
                                                    addrLength =  6;
                                                } else if (lineType.equals("S3")) {
                                                    addrLength = 8;
                                                }
                                                dataLength = Integer.parseInt(readline.substring(2, 2 + 2), 16);
                                                dataLen = dataLength - (addrLength / 2) - 1;
                                                address = Integer.parseInt(readline.substring(4, 4 + addrLength), 16);
                                                accumulateData += dataLen;
                                            }
                                        }
                                    }
                                } else {
                                    return null;
                                }
                            }
                            isFirst = false;
                        }
                    } else {
                        return null;
                    }
                }
            }
            byte[] parseData = bos.toByteArray();
            bos.close();
            return parseData;
        }
    }

    /**
     * 去空格换行
     *
     * @param str
     * @return
     */
    public static String replaceBlank(String str) {
        // A null input gives an empty string.
        String dest = "";
        if (str != null) {
            // Removes every whitespace character, so " 1, 8000 ,\n10" becomes "1,8000,10". The \s*
            // alternative also matches empty stretches, which are replaced by nothing and so
            // change nothing.
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
        }
        return dest;
    }

    /**
     * 解析S19格式文件
     *
     * @param path S19格式文件的地址
     * @return 解析后得到的刷写数据
     * @throws IOException
     */
    public static byte[] readAndParseS19File(final String path) throws IOException {
        // Writes the data bytes of S1/S2/S3 records in file order. Record addresses are not used,
        // so gaps between records are not filled.
        File file = new File(path);
        if (!file.exists()) {
            return null;
        } else {
            BufferedReader reader = null;
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            String readline = null;
            String lineType = null;
            String dataStr = null;
            int addressLength = 0, dataLength = 0, dataLen = 0;
            while ((readline = reader.readLine()) != null) {
                if (readline.equals("") || readline.length() < 2) {
                    continue;
                } else {
                    if (readline.substring(0, 1).toUpperCase().equals("S")) {
                        lineType = readline.substring(0, 2).toUpperCase();
                        if (lineType.equals("S0") || lineType.equals("S5") || lineType.equals("S7") || lineType.equals("S8")
                                || lineType.equals("S9")) {
                            continue;
                        } else if (lineType.equals("S1")) {
                            addressLength = 4;
                        } else if (lineType.equals("S2")) {
                            addressLength = 6;
                        } else if (lineType.equals("S3")) {
                            addressLength = 8;
                        } else {
                            continue;
                        }
                        dataLength = Integer.parseInt(readline.substring(2, 2 + 2), 16);
                        dataLen = dataLength - (addressLength / 2) - 1;
                        Integer.parseInt(readline.substring(4, 4 + addressLength), 16);
                        // The data field starts after "S", the type digit, two count characters
                        // and the address, which is index 4 + addressLength. An S3 record with
                        // count 0x15 (21) holds 21 - 4 - 1 = 16 data bytes, which are hex
                        // characters 12 to 44.
                        dataStr = readline.substring(4 + addressLength, 4 + addressLength + (dataLen * 2));
                        bos.write(Function.hexStringToBytes(dataStr));
                    } else {
                        return null;
                    }
                }
            }
            byte[] parseData = bos.toByteArray();
            bos.close();
            return parseData;
        }
    }

    /**
     * 特殊的S19文件解析，两拼
     *
     * @param path  S19格式文件的地址
     * @return 解析后得到的刷写数据
     * @throws IOException
     */
    public static byte[] readAndParseSpecialS19File(final String path) throws IOException {
        // Splits the records into contiguous address runs and puts a header in front of the
        // concatenated data: a count, then a start and a length for each run.
        List<byte[]> byteArrays = new ArrayList<>();
        Map<String, String> startAddressAndDataLength = new HashMap<>();
        File file = new File(path);
        if (!file.exists()) {
            return null;
        } else {
            BufferedReader reader = null;
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            String readline = null;
            String lineType = null;
            String dataStr = null;
            int addressLength = 0;
            int dataLength = 0;
            int dataLen = 0, address = 0;
            int continueAddress = 0, lastDataLength = 0;
            while ((readline = reader.readLine()) != null) {
                if (readline.equals("") || readline.length() < 2) {
                    continue;
                } else {
                    if (readline.substring(0, 1).toUpperCase().equals("S")) {
                        lineType = readline.substring(0, 2).toUpperCase();
                        // Only S0 is skipped. For any other record, such as S9, addressLength is
                        // 0, so address and dataLen keep the values of the previous data record.
                        // That gap check then closes the last run before the read loop stops.
                        if (lineType.equals("S0")) {
                            continue;
                        } else if (lineType.equals("S1")) {
                            addressLength = 4;
                        } else if (lineType.equals("S2")) {
                            addressLength = 6;
                        } else if (lineType.equals("S3")) {
                            addressLength = 8;
                        } else {
                            addressLength = 0;
                        }
                        if (addressLength != 0) {
                            dataLength = Integer.parseInt(readline.substring(2, 2 + 2), 16);
                            dataLen = dataLength - (addressLength / 2) - 1;
                            address = Integer.parseInt(readline.substring(4, 4 + addressLength), 16);
                        }
                        // continueAddress is the address the next record would have if the data
                        // were contiguous, and 0 means no run has started yet. On a jump, the
                        // current run started at continueAddress - lastDataLength. Example:
                        // 16-byte records at 0x1000 and 0x1010, then one at 0x2000, close a run at
                        // 0x1000 with length 32.
                        if (continueAddress != 0 && continueAddress != address) {
                            int tmp = continueAddress - lastDataLength;
                            startAddressAndDataLength.put(tmp + "", lastDataLength + "");
                            byteArrays.add(intToByteArray(tmp));
                            byteArrays.add(intToByteArray(lastDataLength));
                            lastDataLength = 0;
                        }
                        lastDataLength += dataLen;
                        continueAddress = address + dataLen; // 下一行应有的起始地址
                        if (lineType.equals("S1") || lineType.equals("S2") || lineType.equals("S3")) {
                            dataStr = readline.substring(4 + addressLength, 4 + addressLength + (dataLen * 2));
                            bos.write(Function.hexStringToBytes(dataStr));
                        } else {
                            break;
                        }
                    } else {
                        return null;
                    }
                }
            }
            byte[] parseData = bos.toByteArray();
            bos.close();
            byte[] countAndStartAddressByteArray = null;
            // When no run was ever closed, for example a contiguous file with no record after its
            // data, the bare data is returned with no header.
            if (byteArrays.size() == 0) {
                return parseData;
            } else {
                for (int i = 0; i < byteArrays.size(); i++) {
                    countAndStartAddressByteArray = mergerArray(countAndStartAddressByteArray, byteArrays.get(i));
                }
                // Result layout: count (pairs / 2), then start/length pairs, then the data, each
                // header field 4 bytes big-endian.
                return mergerArray(mergerArray(intToByteArray(byteArrays.size() / 2), countAndStartAddressByteArray), parseData);
            }
        }
    }

    /**
     * 特殊的S19文件解析，两拼（地址按数据长度的一半累计，分段长度按两倍记录）
     *
     * @param path  S19格式文件的地址
     * @return 解析后得到的刷写数据
     * @throws IOException
     */
    public static byte[] readAndParseHalfS19File(final String path) throws IOException {
        // Works like readAndParseSpecialS19File, except that addresses advance by half a record's
        // byte count and each run's length is recorded doubled. With 16-byte records at 0x1000 and
        // 0x1008, continueAddress reaches 0x1010 and lastDataLength reaches 16, so the run is
        // recorded as start 0x1000 with length 32, the number of bytes written for it.
        List<byte[]> byteArrays = new ArrayList<>();
        Map<String, String> startAddressAndDataLength = new HashMap<>();
        File file = new File(path);
        if (!file.exists()) {
            return null;
        } else {
            BufferedReader reader = null;
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            String readline = null;
            String lineType = null;
            String dataStr = null;
            int addressLength = 0;
            int dataLength = 0;
            int dataLen = 0, address = 0;
            int continueAddress = 0, lastDataLength = 0;
            while ((readline = reader.readLine()) != null) {
                if (readline.equals("") || readline.length() < 2) {
                    continue;
                } else {
                    if (readline.substring(0, 1).toUpperCase().equals("S")) {
                        lineType = readline.substring(0, 2).toUpperCase();
                        if (lineType.equals("S0")) {
                            continue;
                        } else if (lineType.equals("S1")) {
                            addressLength = 4;
                        } else if (lineType.equals("S2")) {
                            addressLength = 6;
                        } else if (lineType.equals("S3")) {
                            addressLength = 8;
                        } else {
                            addressLength = 0;
                        }
                        if (addressLength != 0) {
                            dataLength = Integer.parseInt(readline.substring(2, 2 + 2), 16);
                            dataLen = dataLength - (addressLength / 2) - 1;
                            address = Integer.parseInt(readline.substring(4, 4 + addressLength), 16);
                        }
                        if (continueAddress != 0 && continueAddress != address) {
                            int tmp = continueAddress - lastDataLength;
                            // The doubled length matches the bytes written for the run, because
                            // lastDataLength counts half-units.
                            startAddressAndDataLength.put(tmp + "", lastDataLength*2 + "");
                            byteArrays.add(intToByteArray(tmp));
                            byteArrays.add(intToByteArray(lastDataLength*2));
                            lastDataLength = 0;
                        }
                        lastDataLength += dataLen/2;
                        continueAddress = address + dataLen/2; // 下一行应有的起始地址
                        if (lineType.equals("S1") || lineType.equals("S2") || lineType.equals("S3")) {
                            dataStr = readline.substring(4 + addressLength, 4 + addressLength + (dataLen * 2));
                            bos.write(Function.hexStringToBytes(dataStr));
                        } else {
                            break;
                        }
                    } else {
                        return null;
                    }
                }
            }
            byte[] parseData = bos.toByteArray();
            bos.close();
            byte[] countAndStartAddressByteArray = null;
            if (byteArrays.size() == 0) {
                return parseData;
            } else {
                for (int i = 0; i < byteArrays.size(); i++) {
                    countAndStartAddressByteArray = mergerArray(countAndStartAddressByteArray, byteArrays.get(i));
                }
                return mergerArray(mergerArray(intToByteArray(byteArrays.size() / 2), countAndStartAddressByteArray), parseData);
            }
        }
    }


    /**
     * 解析Intel HEX格式文件
     *
     * @param path Intel HEX文件的地址
     * @return 解析后得到的刷写数据
     * @throws IOException
     */
    public static byte[] readAndParseHexFile(final String path, final byte[] hexByte) throws IOException {
        // path takes precedence over hexByte. If both are null the method returns null. The bytes
        // are read as text with the platform default charset.
        BufferedReader reader = null;
        if (path != null) {
            File file = new File(path);
            if (!file.exists()) {
                return null;
            } else {
                reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
            }
        } else if (hexByte != null) {
            ByteArrayInputStream bis = new ByteArrayInputStream(hexByte);
            reader = new BufferedReader(new InputStreamReader(bis));
        } else {
            return null;
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        String readline = null;
        String lineType = null;
        String dataStr = null;
        int dataLength = 0;
        while ((readline = reader.readLine()) != null) {
            // A record needs at least 9 characters (":", count, 4-digit address, type) before its
            // fields can be read. Shorter lines are skipped.
            if (readline.length() < 9 || readline.equals("")) {
                continue;
            } else {
                if (readline.substring(0, 1).toUpperCase().equals(":")) {
                    dataLength = Integer.parseInt(readline.substring(1, 1 + 2), 16);
                    // Example: ":10010000..." has count 0x10 (16), address 0100 and type 00, so
                    // its data is characters 9 to 41. Addresses, including extended-address
                    // records 02 and 04, are ignored, and data is emitted in file order. Types
                    // above 05 match neither branch and are dropped.
                    lineType = readline.substring(7, 9);
                    if (lineType.equals("01") || lineType.equals("02") || lineType.equals("03") || lineType.equals("04")
                            || lineType.equals("05")) { // 非数据记录
                        continue;
                    } else if (lineType.equals("00")) {
                        dataStr = readline.substring(9, 9 + (dataLength * 2));
                        bos.write(Function.hexStringToBytes(dataStr));
                    }
                } else {
                    // Any non-empty line of 9 or more characters that does not start with ':'
                    // makes the whole result null.
                    return null;
                }
            }
        }
        byte[] parseData = bos.toByteArray();
        bos.close();
        return parseData;
    }

    /**
     * 解析加密的fp文件，按8字节分组解密后再按Intel HEX格式解析
     *
     * @param path fp文件的地址
     * @return 解析后得到的刷写数据
     * @throws IOException
     */
    public static byte[] readAndParseFpFile(final String path) throws IOException {
        // Reads the whole file into memory. The same buffer is then reset and reused to collect
        // the decrypted bytes.
        File file = new File(path);
        if (!file.exists()) {
            return null;
        } else {
            FileInputStream fis = new FileInputStream(file);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] b = new byte[1024];
            int l = 0;
            while ((l = fis.read(b)) != -1) {
                bos.write(b, 0, l);
            }
            byte[] data = bos.toByteArray();
            fis.close();
            bos.reset();
            byte[] tmpHexData = null;
            // copyByte returns null as soon as an 8-byte block would run past the end, so trailing
            // bytes are dropped. A 20-byte file gives two blocks and ignores the last 4 bytes. An
            // empty file gives no blocks and an empty result.
            for (int i = 0; ; i++) {
                tmpHexData = copyByte(data, i * 8, 8);
                if (tmpHexData == null) {
                    break;
                } else {
                    tmpHexData = DecryptFpFile(tmpHexData);
                    bos.write(tmpHexData, 0, 8);
                }
            }
            data = bos.toByteArray();
            bos.close();
            // The decrypted bytes are Intel HEX text, so they go through the HEX parser's
            // byte-array path.
            return readAndParseHexFile(null, data);
        }
    }

    /**
     * 解密fp文件中的一组8字节数据
     *
     * @param date 数据
     * @return
     */
    private static byte[] DecryptFpFile(byte[] date) {
        // The 8-byte block becomes two big-endian ints, y and z. Each of the 32 rounds first
        // reduces z using y and the running sum, then reduces y using the new z, and then advances
        // sum. Java's + and - bind tighter than ^, so each update is (x + sum) ^ ((x >>> 5) - c1)
        // ^ (x * 16 + c2). All arithmetic wraps modulo 2^32. The do-while runs 32 times because n
        // counts down from 32 to 1.
        int K = -957401312;
        byte[] reDate = new byte[8];
        byte[] tmp = null;
        int y, z, sum;
        y = bytesToInt(copyByte(date, 0, 4), 0);
        z = bytesToInt(copyByte(date, 4, 4), 0);
        sum = K;
        int n = 32;
        do {
            z -= y + sum ^ (y >>> 5) - 1513690412 ^ y * 16 + 297027844;
            y -= z + sum ^ (z >>> 5) - 618472525 ^ z * 16 - 1797622495;
            sum += 1640531527;
        } while (--n > 0);
        // The two halves are written back big-endian, y first, which matches the order they were
        // read in.
        tmp = intToByteArray(y);
        System.arraycopy(tmp, 0, reDate, 0, 4);
        tmp = intToByteArray(z);
        System.arraycopy(tmp, 0, reDate, 4, 4);
        String string = new String(reDate);
        return reDate;
    }

    /**
     * 复制数组 (代替Arrays.copyOfRange() 方法)
     *
     * @param from
     * @param start
     * @param size
     * @return
     */
    public static byte[] copyByte(byte[] from, int start, int size) {
        // Bad arguments return null instead of throwing, and callers rely on this to detect the
        // end of the data. For a 20-byte array, start 16 with size 8 gives null because 24 > 20,
        // while start 8 with size 8 copies bytes 8 to 15.
        if (from == null) {
            return null;
        }
        if (start > from.length) {
            return null;
        }
        if (start + size > from.length) {
            return null;
        }
        if (start < 0) {
            return null;
        }
        if (size <= 0) {
            return null;
        }
        byte[] temp = new byte[size];
        for (int i = 0; i < size; i++) {
            temp[i] = from[i + start];
        }
        return temp;
    }

    /**
     * byte[]转int（大端字节序）
     */
    public static int bytesToInt(byte[] src, int offset) {
        int value;
        // Big-endian. Each byte is masked with 0xFF so negative bytes do not sign-extend, and
        // {0x12,0x34,0x56,0x78} gives 0x12345678. src needs at least offset + 4 elements.
        value = ((src[offset] & 0xFF) << 24)
                | ((src[offset + 1] & 0xFF) << 16)
                | ((src[offset + 2] & 0xFF) << 8)
                | (src[offset + 3] & 0xFF);
        return value;
    }

    /**
     * int转byte[]
     *
     * @param res
     * @return
     */
    public static byte[] intToByteArray(int res) {
        // Big-endian inverse of bytesToInt: 256 becomes 00 00 01 00. The & 0xff keeps only the low
        // byte after the arithmetic shift.
        byte[] targets = new byte[4];
        targets[0] = (byte) (res >> 24 & 0xff);
        targets[1] = (byte) (res >> 16 & 0xff);
        targets[2] = (byte) (res >> 8 & 0xff);
        targets[3] = (byte) (res & 0xff);
        return targets;
    }

    /**
     * 合并两个byte[]
     *
     * @param byte_1
     * @param byte_2
     * @return
     */
    public static byte[] mergerArray(byte[] byte_1, byte[] byte_2) {
        // A null first array returns byte_2 itself, not a copy. This lets loops start from null
        // when building a header.
        if (byte_1 == null) {
            return byte_2;
        } else {
            byte[] byte_3 = new byte[byte_1.length + byte_2.length];
            System.arraycopy(byte_1, 0, byte_3, 0, byte_1.length);
            System.arraycopy(byte_2, 0, byte_3, byte_1.length, byte_2.length);
            return byte_3;
        }
    }

    /**
     * Uppercase hex with two digits per byte and no separators, so {0x0A, (byte) 0xFF} gives
     * "0AFF". A null or empty array gives "".
     */
    public static String bytesToHexString(byte[] byteArray) {
        StringBuilder sb = new StringBuilder("");
        if (byteArray != null && byteArray.length > 0) {
            for (int i = 0; i < byteArray.length; i++) {
                String tempStr = Integer.toHexString(byteArray[i] & 0xFF).toUpperCase();
                // Single-digit values such as 0xA get a leading 0, which keeps every byte at
                // exactly two characters.
                if (tempStr.length() < 2) {
                    sb.append(0);
                }
                sb.append(tempStr).append("");
            }
            return sb.toString();
        } else {
            return "";
        }
    }
}
