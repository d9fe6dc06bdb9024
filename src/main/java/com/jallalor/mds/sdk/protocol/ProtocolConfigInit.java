/*
 * Pushes configuration text into the protocol library with one ProtocolJNI.callInterface call per
 * configuration kind. Each public method gathers strings from a VCICfg or from FunctionList's
 * tables, packs them with paramBlock, and returns callInterface's 0 or -1. The library's reply
 * bytes go into a throwaway ByteArray and are never read. No call order is enforced here.
 */
package com.jallalor.mds.sdk.protocol;

import com.jallalor.mds.sdk.model.ByteArray;
import com.jallalor.mds.sdk.xml.model.Command;
import com.jallalor.mds.sdk.xml.model.ConfigResourceStruct;
import com.jallalor.mds.sdk.xml.model.EcuInfo;
import com.jallalor.mds.sdk.xml.model.EcuInformationGroup;
import com.jallalor.mds.sdk.xml.model.FunctionList;
import com.jallalor.mds.sdk.xml.model.VCICfg;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;

/**
 * 把车系配置交给协议库：每项配置调用一次协议库的同名功能（如 "InitProtocolCfg"），
 * 参数为配置原文，按 callInterface 的参数块格式（LE32 个数，LE32(长度+1)、值、0x00）。
 */
public class ProtocolConfigInit {

    private ProtocolConfigInit() {
    }

    /**
     * For example, paramBlock("ab") gives 01 00 00 00, 03 00 00 00, 'a', 'b', 00, eleven bytes in
     * all. Lengths count UTF-8 bytes plus the terminator, so a three-byte UTF-8 character gives
     * length 4. A null value is sent as an empty string with length 1, and no values gives just
     * the four-byte count 0.
     */
    static byte[] paramBlock(String... values) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeLe32(out, values.length);
        for (String value : values) {
            byte[] b = (value == null ? "" : value).getBytes(Charset.forName("UTF-8"));
            writeLe32(out, b.length + 1);
            out.write(b, 0, b.length);
            out.write(0);
        }
        return out.toByteArray();
    }

    /**
     * Low byte first, so 258 is written as 02 01 00 00.
     */
    private static void writeLe32(ByteArrayOutputStream out, int v) {
        out.write(v & 0xFF);
        out.write((v >> 8) & 0xFF);
        out.write((v >> 16) & 0xFF);
        out.write((v >> 24) & 0xFF);
    }

    private static int call(String function, String... values) {
        return ProtocolJNI.callInterface(function, paramBlock(values), new ByteArray());
    }

    /**
     * Each VCICfg initialiser sends its one config text as a single parameter.
     */
    public static int InitProcessFunctionCfgs(VCICfg cfg) {
        return call("InitProcessFunctionCfgs", cfg.getConfig(VCICfg.CFG_PROCESS_FUNCTION));
    }

    public static int InitVCIParamConfig(VCICfg cfg) {
        return call("InitVCIParamConfig", cfg.getConfig(VCICfg.CFG_VCI_PARAM));
    }

    public static int InitIdleLinksCfg(VCICfg cfg) {
        return call("InitIdleLinksCfg", cfg.getConfig(VCICfg.CFG_IDLE_LINKS));
    }

    public static int InitActiveParam(VCICfg cfg) {
        return call("InitActiveParam", cfg.getConfig(VCICfg.CFG_ACTIVE_PARAM));
    }

    public static int InitProtocolCfg(VCICfg cfg) {
        return call("InitProtocolCfg", cfg.getConfig(VCICfg.CFG_PROTOCOL));
    }

    public static int InitSecurityAccessConfig(VCICfg cfg) {
        return call("InitSecurityAccessConfig", cfg.getConfig(VCICfg.CFG_SECURITY_ACCESS));
    }

    /**
     * 命令表：按序号顺序，每条命令一个参数
     */
    public static int InitCommand() {
        // Parameters follow the order of the index-to-id list. A null list sends zero parameters,
        // and an id with no command sends an empty string, so positions stay aligned with command
        // indexes.
        List<String> ids = FunctionList.getArrayCommandIndexToId();
        Map<String, Command> commands = FunctionList.getMapCommands();
        String[] values = new String[ids == null ? 0 : ids.size()];
        for (int i = 0; i < values.length; i++) {
            Command command = commands == null ? null : commands.get(ids.get(i));
            values[i] = command == null ? "" : command.getStrCommand();
        }
        return call("InitCommand", values);
    }

    /**
     * A null map sends a block with no parameters. Otherwise each entry becomes one
     * "key,template,text" parameter in the map's iteration order, e.g. key 12, template 3 and text
     * abc give "12,3,abc".
     */
    private static int initConfigs(String function, Map<String, ConfigResourceStruct> map) {
        if (map == null) {
            return call(function);
        }
        String[] values = new String[map.size()];
        int i = 0;
        for (Map.Entry<String, ConfigResourceStruct> entry : map.entrySet()) {
            ConfigResourceStruct cfg = entry.getValue();
            values[i++] = entry.getKey() + "," + cfg.getStrTemplateNumber() + "," + cfg.getConfigText();
        }
        return call(function, values);
    }

    public static int InitDTCConfig() {
        return initConfigs("InitDTCConfig", FunctionList.getMapDTCConfigs());
    }

    public static int InitFreezeDTCConfig() {
        return initConfigs("InitFreezeDTCConfig", FunctionList.getMapFreezeDTCConfigs());
    }

    public static int InitFreezeDSConfig() {
        return initConfigs("InitFreezeDSConfig", FunctionList.getMapFreezeDSConfigs());
    }

    /**
     * ECU信息的计算公式：每项 "ID,命令,公式"
     */
    public static int InitECUInformationFormula() {
        // All ids go into a single parameter as "id;" pieces, e.g. ids A and B give "A;B;". With
        // no groups, that one parameter is empty.
        StringBuilder sb = new StringBuilder();
        Map<String, EcuInformationGroup> groups = FunctionList.getMapECUInformation();
        if (groups != null) {
            appendEcuInfo(groups, sb);
        }
        return call("InitECUInformationFormula", sb.toString());
    }

    /**
     * Depth-first: a group's own ids come before those of its sub-groups.
     */
    private static void appendEcuInfo(Map<String, EcuInformationGroup> groups, StringBuilder sb) {
        for (EcuInformationGroup group : groups.values()) {
            if (group.getMapEcuInfo() != null) {
                for (Map.Entry<String, EcuInfo> entry : group.getMapEcuInfo().entrySet()) {
                    sb.append(entry.getKey()).append(';');
                }
            }
            if (group.getMapSubEcuInformationGroup() != null) {
                appendEcuInfo(group.getMapSubEcuInformationGroup(), sb);
            }
        }
    }

    public static int InitFreezeFrameDSFormula() {
        // Builds the same single-parameter "id;" list as the method above, from the freeze-frame
        // stream group keys.
        StringBuilder sb = new StringBuilder();
        if (FunctionList.getMapFreezeFrameDataStreamGroup() != null) {
            for (String id : FunctionList.getMapFreezeFrameDataStreamGroup().keySet()) {
                sb.append(id).append(';');
            }
        }
        return call("InitFreezeFrameDSFormula", sb.toString());
    }
}
