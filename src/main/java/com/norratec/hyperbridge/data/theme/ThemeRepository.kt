package com.norratec.hyperbridge.data.theme

import android.content.Context
import android.net.Uri
import com.norratec.hyperbridge.models.theme.HyperTheme
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream
import kotlinx.serialization.json.Json

/**
 * Installed themes: one folder each under getThemesDir(), holding theme.json and the files it names.
 * A theme file (export and import) is that folder zipped.
 */
class ThemeRepository(private val context: Context) {
    private val json = Json { ignoreUnknownKeys = true; prettyPrint = true }

    fun getThemesDir(): File = File(context.filesDir, "themes").apply { mkdirs() }

    fun listThemes(): List<HyperTheme> = getThemesDir().listFiles().orEmpty().sortedBy { it.name }.mapNotNull { read(it) }

    private fun read(dir: File): HyperTheme? =
        File(dir, THEME_JSON).takeIf { it.exists() }?.let { runCatching { json.decodeFromString(HyperTheme.serializer(), it.readText()) }.getOrNull() }

    // Writes the theme and copies each staged file (asset key -> picked image) into its folder under the key's name.
    fun saveTheme(theme: HyperTheme, stagedFiles: Map<String, Uri> = emptyMap()) {
        val dir = File(getThemesDir(), theme.id).apply { mkdirs() }
        stagedFiles.forEach { (key, uri) -> context.contentResolver.openInputStream(uri)!!.use { input -> File(dir, key).outputStream().use { input.copyTo(it) } } }
        File(dir, THEME_JSON).writeText(json.encodeToString(HyperTheme.serializer(), theme))
    }

    fun deleteTheme(id: String) = File(getThemesDir(), id).deleteRecursively()

    // Zips the theme's folder into the cache's exports folder, which the FileProvider shares.
    fun exportTheme(theme: HyperTheme): File {
        val file = File(File(context.cacheDir, "exports").apply { mkdirs() }, "${theme.id}.hbtheme")
        ZipOutputStream(file.outputStream()).use { zip ->
            File(getThemesDir(), theme.id).listFiles().orEmpty().forEach {
                zip.putNextEntry(ZipEntry(it.name))
                it.inputStream().use { input -> input.copyTo(zip) }
            }
        }
        return file
    }

    // Installs a theme file; fails, installing nothing, when it holds no readable theme.json with an id.
    fun importTheme(uri: Uri): Result<HyperTheme> = runCatching {
        val staging = File(context.cacheDir, "import").apply { deleteRecursively(); mkdirs() }
        ZipInputStream(context.contentResolver.openInputStream(uri)!!).use { zip ->
            generateSequence { zip.nextEntry }.filterNot { it.isDirectory }.forEach { entry ->
                File(staging, File(entry.name).name).outputStream().use { zip.copyTo(it) }
            }
        }
        val theme = requireNotNull(read(staging)?.takeIf { it.id.isNotBlank() })
        val dir = File(getThemesDir(), theme.id).apply { deleteRecursively() }
        check(staging.renameTo(dir))
        theme
    }

    companion object {
        const val THEME_JSON = "theme.json"
    }
}
