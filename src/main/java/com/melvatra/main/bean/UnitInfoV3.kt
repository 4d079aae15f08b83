/*
 * Models one unit tile on the home screen. It holds the server fields plus local layout fields,
 * with helpers that read the type and status codes and choose the day or night image through
 * NightModeHelper. Equality and hashing cover only the server fields, so two units that differ
 * only in local position or margins compare equal. The companion keeps a JSON list in
 * KeyValueStore under "study"/"sdylastuit" that maps stage ids to the last unit id.
 * saveLastUnitList(stageId, unitId) reads that list, changes or appends one entry, and writes the
 * whole list back only when something changed.
 */
package com.melvatra.main.bean

import android.os.Parcelable
import com.dorraria.comm.extension.jsonParseObj
import com.dorraria.comm.util.KeyValueStore
import com.dorraria.comm.util.Logger
import com.dorraria.comm.util.NightModeHelper
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

/**
 * 首页单元方块返回数据
 */
@Parcelize
@Serializable
data class UnitInfoV3(
    var id: String = "",// unit id
    var image: String = "",
    var imageNight: String = "",

    var type: Int = -1,//单元的类型，0-学习单元
    var status: Int = -1,//单元状态，0:未解锁，1:已完成，2:未完成。6:预解锁
    var subUnitInfo: SubUnitBeanV3? = null,
    var bubbleInfo: BubbleInfo? = null,
    var lockedText: String = "",//锁住文字
    var scoreText: String = "",

    //本地字段
    var localPartId: Int = 0, //所属part id
    var localParentPosition: Int = -1,
    var localPosition: Int = -1,
    var localStudyingOne: Boolean = false, //是否正在学习的unit
    var localMarginLeft: Int? = null,
    var localMarginTop: Int? = null
) : Parcelable {
    /**
     * The image is chosen at call time from the current night mode, so the same object can return
     * a different URL after a mode switch.
     */
    fun getImgUrl(): String = if (NightModeHelper.isNightMode()) imageNight else image

    /**
     * Only the field for the current mode is written; the other mode's image stays as it was.
     */
    fun setImgUrl(url: String) {
        if (NightModeHelper.isNightMode()) {
            imageNight = url
        } else {
            image = url
        }
    }

    fun isUnitStudy(): Boolean = type == TYPE_STUDY

    fun isStateLocked(): Boolean = status == STATUS_LOCKED

    fun isStatePreLock(): Boolean = status == STATUS_PRE_UNLOCK

    fun isStateDoing(): Boolean = status == STATUS_DOING

    fun isStateFinish(): Boolean = status == STATUS_FINISH

    /**
     * If encoding fails, the error is logged and the method returns null instead of throwing.
     */
    fun toJson(): String? {
        return try {
            jsonParseObj.encodeToString(this)
        } catch (e: Exception) {
            Logger.error("Json.encode e: $e")
            e.printStackTrace()
            null
        }
    }

    // 本地字段不参与比较
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Because runtime classes are compared, an instance of a subclass never equals a plain
        // UnitInfoV3.
        if (javaClass != other?.javaClass) return false

        other as UnitInfoV3

        if (id != other.id) return false
        if (image != other.image) return false
        if (imageNight != other.imageNight) return false
        if (type != other.type) return false
        if (status != other.status) return false
        if (subUnitInfo != other.subUnitInfo) return false
        if (bubbleInfo != other.bubbleInfo) return false
        if (lockedText != other.lockedText) return false
        return scoreText == other.scoreText
    }

    /**
     * Mixes the same nine fields that equals checks, using a multiply-by-31 chain, so objects that
     * are equal get equal hashes; the local fields are left out to keep that true.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + image.hashCode()
        result = 31 * result + imageNight.hashCode()
        result = 31 * result + type
        result = 31 * result + status
        result = 31 * result + (subUnitInfo?.hashCode() ?: 0)
        result = 31 * result + (bubbleInfo?.hashCode() ?: 0)
        result = 31 * result + lockedText.hashCode()
        result = 31 * result + scoreText.hashCode()
        return result
    }

    companion object {
        const val TYPE_STUDY = 0
        const val STATUS_LOCKED = 0
        const val STATUS_FINISH = 1
        const val STATUS_DOING = 2
        const val STATUS_PRE_UNLOCK = 6


        private fun getLastUnitList(): MutableList<LastUnitIdInfo>? {
            val json = KeyValueStore.get("study", "sdylastuit", null)
            Logger.debug("getLastUnitList() called json: $json")
            // A missing value, a blank value or the literal text null all count as no saved list.
            if (json.isNullOrBlank() || json.equals("null")) return null

            // A decode error is logged and gives null, so a corrupt stored value reads the same as
            // no list.
            return try {
                jsonParseObj.decodeFromString<List<LastUnitIdInfo>>(json)
            } catch (e: Exception) {
                Logger.error("decode() called with: string = $json")
                Logger.error("Json.decode e: $e")
                null
            } as? MutableList<LastUnitIdInfo>
        }

        /**
         * A null stage id or no stored list both give null; if several entries share one stage,
         * find returns the first.
         */
        fun getLastUnitId(stageId: Int?): String? {
            if (stageId == null) return null
            val list = getLastUnitList() ?: return null

            return list.find {
                it.stageId == stageId
            }?.id
        }

        /**
         * If list is null or encoding fails, json stays null and that null is still passed to put.
         */
        fun saveLastUnitList(list: MutableList<LastUnitIdInfo>?) {
            var json: String? = null
            if (list != null) {
                try {
                    json = jsonParseObj.encodeToString(list)
                } catch (e: Exception) {
                    Logger.error("Json.encode e: $e")
                    e.printStackTrace()
                }
            }

            KeyValueStore.put(
                "study",
                "sdylastuit",
                json
            )
        }

        /**
         * A null unitId is stored as an empty string. For example, with stored [(3,"a")], calling
         * (3,"b") updates that entry and saves, calling (3,"a") writes nothing, and calling
         * (5,"c") appends a second entry.
         */
        fun saveLastUnitList(stageId: Int?, unitId: String?) {
            if (stageId == null) return
            val unitId0 = unitId ?: ""
            val list = getLastUnitList() ?: mutableListOf()
            val find = list.find { it.stageId == stageId }
            if (find == null) {
                list.add(LastUnitIdInfo(stageId, unitId0))
                saveLastUnitList(list)
            } else if (find.id != unitId0) {
                // find returns the list element itself, so changing its id changes the list that
                // is saved next.
                find.id = unitId0
                saveLastUnitList(list)
            }
        }
    }
}
