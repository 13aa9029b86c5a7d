/*
 * Key names for the parts of an info object: status, name and message fields, its blocks and their
 * meta data, and, per column, its position, type, size, edit, display and check settings, plus
 * editor and hidden type names.
 */
package com.renrirex.iplat4mandroid.core.constant;

public class EiInfoConstants
{

    /**
     * Same text as EiConstant.status.
     */
    public static final String  EIINFO_STATUS = "status";

    /**
     * EIINFO_NAME and COLUMN_NAME are both "name", and the two descName keys match too; only the
     * level (info or column) tells them apart.
     */
    public static final String  EIINFO_NAME = "name";

    public static final String  EIINFO_DESC_NAME = "descName";

    // eiinfo blocks
    public static final String  EIINFO_BLOCKS = "blocks";

    /**
     * Key for the attribute map.
     */
    public static final String  ATTRIBUTES = "attr";

    // block meta
    public static final String  BLOCK_META = "meta";

    /**
     * Keys inside the block meta: its description and its column list.
     */
    public static final String  BLOCK_META_DESC = "desc";

    public static final String  BLOCK_META_COLUMNLIST = "columns";

    /**
     * Column position key.
     */
    public static final String  COLUMN_POS = "pos";

    public static final String  COLUMN_NAME = "name";
    // 源名称，持久对象名或者请求字段名
    public static final String  COLUMN_SOURCENAME = "sourceName";

    /**
     * Upper and lower length bounds, with the type and display-name keys.
     */
    public static final String  COLUMN_LENGTH_MAX = "maxLength";
    public static final String  COLUMN_LENGTH_MIN = "minLength";
    public static final String  COLUMN_TYPE = "type";
    public static final String  COLUMN_DESC_NAME = "descName";

    /**
     * Whether the column may be empty.
     */
    public static final String  COLUMN_NULLABLE = "nullable";

    // 计算列
    public static final String  COLUMN_EDITOR = "editor";
    // multiselectblock，前台的可能的绑定属性，需要与后台约定
    public static final String  COLUMN_VALUEPROPERTY = "valueProperty";
    /**
     * Paired with valueProperty: one names the value shown, the other the value stored.
     */
    public static final String  COLUMN_LABELPROPERTY = "labelProperty";
 // multiselectbloc,后台服务的服务号-方法名
    public static final String  COLUMN_ATTR_SERVICENAME = "serviceName";
    /**
     * "serviceName" matches EiServiceConstant.SERVICE_TOKEN, and queryMethod names the method on
     * that service.
     */
    public static final String  COLUMN_ATTR_QUERYMETHOD = "queryMethod";



    // 请求响应列相关属性
    // 需要校验的正则表达式
    public static final String  COLUMN_REGEX = "regex";
    /**
     * Marks the column as part of the primary key.
     */
    public static final String  COLUMN_PRIMARYKEY = "primaryKey";
    // 固定可编辑列
    // 可编辑列
    public static final String  COLUMN_ATTR_ENABLE = "enable";
    // 是否可见
    public static final String  COLUMN_VISIBLE = "visible";
    // 只读
    public static final String  COLUMN_READONLY = "readonly";
    
    // 默认值
    public static final String  COLUMN_DEFAULTVALUE = "defaultValue";
    /**
     * Column width; fieldLength below is the alternative to it.
     */
    public static final String  COLUMN_WIDTH = "width";
    // 单位：px，jqgrid必须属性与width二选一
    public static final String  COLUMN_FIELDLENGTH = "fieldLength";
    
    /**
     * Column height.
     */
    public static final String  COLUMN_HEIGHT = "height";
    // 排序
    public static final String  COLUMN_SORT = "sort";
    //用和接出数据
    public static final String  COLUMN_BLOCKNAME= "blockName";
    // 对齐
    public static final String  COLUMN_ALIGN = "align";
    // 动态列（根据后台返回数据，生成列）
    public static final String  COLUMN_FORMATTER = "formatter";
    // 合计类型,sum是和，avg是平均值
    public static final String  COLUMN_SUMTYPE = "sumType";
    // 组合型列 display
    public static final String  COLUMN_DISPLAYTYPE = "displayType";
    /**
     * The date pattern key for a column; EiConstant holds a default pattern.
     */
    public static final String  COLUMN_DATEFORMAT = "dateFormat";
    // 个人化特性，true
    public static final String  COLUMN_CANPERSONAL = "canPersonal";
    // 固定精度列
    public static final String  COLUMN_SCALELENGTH = "scaleLength";
    // 前台校验类型
    public static final String  COLUMN_VALIDATETYPE = "validateType";

    /**
     * Text shown when the column's check fails.
     */
    public static final String  COLUMN_ERRORPROMPT = "errorPrompt";

    // 机构定义
    // 文本框定义
    public static final String  EDITOR_TEXT = "text";
    // 日期框定义
    public static final String  EDITOR_DATE = "date";
    // 多行文本框定义
    public static final String  EDITOR_TEXT_AREA = "textarea";
    // 单选定义
    public static final String  EDITOR_SELECT = "select";
    // 多选定义，renderType='multiselect'
    public static final String  EDITOR_MULTI_SELECT = "multiselect";
    // 前台路由字段multiselect，从EIINFO中读取相关select内容，服务名-方法名，返回EINFO结果去掉多选框
    public final static String  EDITOR_MULTI_SELECT_SERVICE = "multiselectservice";
    /**
     * Editor name for a multi-select column.
     */
    public static final String  EDITOR_MULTI_SELECT_COL = "multiselectcol";
    // 隐藏框定义
    public static final String  TYPE_HIDDEN = "hidden";

    /**
     * Region, message and message-key fields of the info object.
     */
    public static final String  EIINFO_REGION = "region";
    public static final String  EIINFO_MESSAGE = "msg";
    /**
     * Key under which a message is looked up.
     */
    public static final String  EIINFO_MESSAGE_KEY = "msgKey";
    // 校验的详细内容
    public static final String  EIINFO_DETAIL_MESSAGE = "detailMsg";
    // 返回记录集的block 名称
    public static final String  BLOCK_DATA = "rows";
    // 列表字段merger，colum的pos
    public static final String  BLOCK_META_COLUMNPOS = "columnPos";
}
